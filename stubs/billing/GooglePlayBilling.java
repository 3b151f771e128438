package billing;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for Google Play Billing, which can't be had here. It takes the pay plugin's requests
 * (PurchaseRequest JSON: pay, queryPurchasesAsync, consume, consume_list) and answers
 * {"responseCode": ..., "resultList": [...]}. A purchase always answers BILLING_UNAVAILABLE, so
 * nothing can be bought; the purchase list is empty unless a test itself adds a purchase with
 * addPurchaseForTest.
 */
public final class GooglePlayBilling {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private static final List<JSONObject> purchases = new ArrayList<>();

    private GooglePlayBilling() {
    }

    public static synchronized String send(String requestJson) {
        JSONObject request = JSON.parseObject(requestJson);
        String type = request == null ? "" : request.getString("type");
        JSONObject answer = new JSONObject();
        JSONArray results = new JSONArray();
        int code;
        if ("queryPurchasesAsync".equals(type)) {
            results.addAll(purchases);
            code = OK;
        } else if ("consume".equals(type)) {
            code = consume(request.getJSONObject("result")) ? OK : ITEM_NOT_OWNED;
        } else if ("consume_list".equals(type)) {
            code = OK;
            JSONArray list = request.getJSONArray("resultList");
            for (int i = 0; list != null && i < list.size(); i++) {
                if (!consume(list.getJSONObject(i))) {
                    code = ITEM_NOT_OWNED;
                }
            }
        } else {
            // "pay" and anything else: the store is not there.
            code = BILLING_UNAVAILABLE;
        }
        answer.put("responseCode", code);
        answer.put("resultList", results);
        return answer.toJSONString();
    }

    /**
     * For tests only: records a purchase of productId as if the store had made it.
     */
    public static synchronized void addPurchaseForTest(String productId, String orderNo) {
        JSONObject purchase = new JSONObject();
        purchase.put("productId", productId);
        purchase.put("orderNo", orderNo);
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        purchases.add(purchase);
    }

    public static synchronized void clearForTest() {
        purchases.clear();
    }

    private static boolean consume(JSONObject result) {
        if (result == null) {
            return false;
        }
        for (Iterator<JSONObject> it = purchases.iterator(); it.hasNext(); ) {
            JSONObject purchase = it.next();
            if (purchase.getString("purchaseToken").equals(result.getString("purchaseToken"))
                    || purchase.getString("orderNo").equals(result.getString("orderNo"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
