package com.dalbera.plugin.lib.pay.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.lib.pay.bean.PayResultBean;
import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;
import com.dalbera.plugin.lib.pay.request.PayConfigRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.core.lib.network.callback.DataCallback;
import app.pay.bean.GoodBean;
import app.pay.bean.PayConfigBean;
import app.pay.bean.PurchaseRequest;
import app.pay.cache.GooglePayCacheManager;
import app.ui.presenter.BasePresenter;
import billing.GooglePlayBilling;

/**
 * The premium page's data: the plans from the server, and the purchases Google Play billing
 * reports. Premium is shown only for a purchase the billing client returns; a purchase not seen
 * before is kept in the pay cache and the payment check is shown.
 */
public class GooglePayPresenter extends BasePresenter<GooglePayFragment> {

    public PayConfigBean payConfig;

    @Override
    public void requestData() {
        queryPurchases();
        new PayConfigRequest().setCallback(new DataCallback<PayConfigBean>() {
            @Override
            public void onSuccess(EntityResponseBean<PayConfigBean> response) {
                payConfig = response.data;
                if (isViewAttached() && payConfig != null) {
                    view.showConfig(payConfig);
                }
            }
        }).postRequest();
    }

    public void queryPurchases() {
        JSONObject answer = JSON.parseObject(GooglePlayBilling.send(PurchaseRequest.queryPurchases()));
        List<PayResultBean> purchases = answer.getIntValue("responseCode") == GooglePlayBilling.OK
                ? answer.getJSONArray("resultList").toJavaList(PayResultBean.class) : null;
        List<PayResultBean> fresh = newResults(purchases);
        if (!fresh.isEmpty()) {
            GooglePayCacheManager.getInstance().addPayResults(fresh);
        }
        if (isViewAttached()) {
            view.showPremium(purchases != null && !purchases.isEmpty());
            if (!fresh.isEmpty()) {
                view.showPayCheck();
            }
        }
    }

    /**
     * The purchases not kept yet: the cache holds each result by its order number until it is
     * consumed.
     */
    private static List<PayResultBean> newResults(List<PayResultBean> purchases) {
        Set<String> kept = new HashSet<>();
        for (PayResultBean result : GooglePayCacheManager.getInstance().getPayResults()) {
            kept.add(result.orderNo);
        }
        List<PayResultBean> fresh = new ArrayList<>();
        for (PayResultBean purchase : purchases == null ? new ArrayList<PayResultBean>() : purchases) {
            if (!kept.contains(purchase.orderNo)) {
                fresh.add(purchase);
            }
        }
        return fresh;
    }

    /**
     * Starts the purchase of the plan; when billing does not take it the view shows the upgrade
     * notice, else the purchases are read again.
     */
    public void pay(GoodBean good) {
        String orderNo = UUID.randomUUID().toString();
        JSONObject answer = JSON.parseObject(GooglePlayBilling.send(PurchaseRequest.createPayRequest(good.googleId, orderNo)));
        if (answer.getIntValue("responseCode") != GooglePlayBilling.OK) {
            if (isViewAttached()) {
                view.showBillingUnavailable();
            }
            return;
        }
        queryPurchases();
    }
}
