package com.dalbera.android.bean.ad;

public class AdBean {
}
