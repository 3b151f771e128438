package com.dalbera.lib.bean.setting;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * A language to filter by: its code and the name shown.
 */
public class LanguageBean extends BaseBean {

    @JSONField(name = "lang")
    public String lang;

    @JSONField(name = "text")
    public String text;

    public LanguageBean() {
    }

    public LanguageBean(String lang, String text) {
        this.lang = lang;
        this.text = text;
    }
}
