package com.dalbera.lib.bean.setting;

public class LanguageBean {
}
