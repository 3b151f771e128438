package com.dalbera.plugin.lib.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One purchase as the billing client reports it: the product, the app's order number and the
 * store's purchase token.
 */
public class PayResultBean {

    @JSONField(name = "productId")
    public String productId;

    @JSONField(name = "orderNo")
    public String orderNo;

    @JSONField(name = "purchaseToken")
    public String purchaseToken;
}
