package com.dalbera.android.bean.donate;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One sponsorship order shown on the home feed: who gave and what.
 */
public class OrderDonateBean {

    @JSONField(name = "userName")
    public String userName;

    @JSONField(name = "content")
    public String content;
}
