package com.dalbera.plugin.lib.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;

/**
 * One payment of the user, as the server lists it.
 */
public class BillingRecordBean extends BaseBean {

    @JSONField(name = "orderNo")
    public String orderNo;

    @JSONField(name = "productName")
    public String productName;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "createTime")
    public long createTime;
}
