package com.dalbera.android.bean.common;

/**
 * What the splash screen shows in place of its default picture.
 */
public class InitScreenBean {
}
