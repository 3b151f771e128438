package com.dalbera.plugin.lib.pay.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.plugin.lib.pay.bean.PayResultBean;
import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;
import com.dalbera.plugin.lib.pay.request.PayConfigRequest;

import java.util.List;
import java.util.UUID;

import app.core.lib.network.callback.DataCallback;
import app.pay.bean.GoodBean;
import app.pay.bean.PayConfigBean;
import app.pay.bean.PurchaseRequest;
import app.ui.presenter.BasePresenter;
import billing.GooglePlayBilling;

/**
 * The premium page's data: the plans from the server, and the purchases Google Play billing
 * reports. Premium is shown only for a purchase the billing client returns.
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
        if (isViewAttached()) {
            view.showPremium(purchases != null && !purchases.isEmpty());
        }
    }

    /**
     * Starts the purchase of the plan; when billing does not take it the view says so.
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
