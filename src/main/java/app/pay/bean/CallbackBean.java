/*
 * Pairs an order number with a callback URL string, each bound to the JSON key of the same name.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CallbackBean {
    /**
     * 订单号
     */
    @JSONField(name = "orderNo")
    public String orderNo;

    /**
     * 回调地址
     */
    @JSONField(name = "callbackUrl")
    public String callbackUrl;
}
