/*
 * Builds JSON request strings for purchase actions. Each static factory creates a fresh
 * PurchaseRequest, sets type to one of the constants and fills only the fields that type uses,
 * then serializes it through the shared JsonParser. result carries one PayResultBean and
 * resultList carries several.
 */
package app.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.plugin.lib.pay.bean.PayResultBean;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.network.json.JsonParser;

public class PurchaseRequest {
    public static final String CONSUME = "consume";
    public static final String CONSUME_LIST = "consume_list";
    public static final String QUERY_PURCHASES_ASYNC = "queryPurchasesAsync";
    public static final String PAY = "pay";

    /**
     * 请求类型
     */
    @JSONField(name = "type")
    public String type = "";

    /**
     * 支付相关信息
     */
    @JSONField(name = "result")
    public PayResultBean result;

    /**
     * 支付相关信息列表
     */
    @JSONField(name = "resultList")
    public List<PayResultBean> resultList = new ArrayList<>();


    /**
     * The result bean holds only productId and orderNo. resultList stays the empty list from its
     * initializer, not null.
     */
    public static String createPayRequest(String productId, String orderNo) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.type = PAY;
        PayResultBean resultBean = new PayResultBean();
        purchaseRequest.result = resultBean;
        resultBean.productId = productId;
        resultBean.orderNo = orderNo;
        return JsonParser.getInstance().toJson(purchaseRequest, String.class);
    }

    /**
     * Stores the caller's list reference as resultList and leaves result null. A null argument
     * replaces the default empty list with null.
     */
    public static String consumeProducts(List<PayResultBean> resultList) {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.type = CONSUME_LIST;
        purchaseRequest.resultList = resultList;
        return JsonParser.getInstance().toJson(purchaseRequest, String.class);
    }

    /**
     * Sets only the type, so result is null and resultList is empty.
     */
    public static String queryPurchases() {
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.type = QUERY_PURCHASES_ASYNC;
        return JsonParser.getInstance().toJson(purchaseRequest, String.class);
    }
}
