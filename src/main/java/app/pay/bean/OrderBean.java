/*
 * Wraps a single order number, read from or written to the JSON key orderNo.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderBean {
    /**
     * 订单号
     */
    @JSONField(name = "orderNo")
    public String orderNo;
}
