package com.dalbera.lib.settings.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The invitation state: whether inviting is on, and the user's invitation code.
 */
public class InviteBean {

    @JSONField(name = "enableFlag")
    public boolean enableFlag;

    @JSONField(name = "code")
    public String code;
}
