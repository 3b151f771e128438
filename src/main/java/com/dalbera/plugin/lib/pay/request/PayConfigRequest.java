package com.dalbera.plugin.lib.pay.request;

import app.core.lib.network.request.BaseRequest;
import app.pay.bean.PayConfigBean;

/**
 * Fetches the premium page's plans and notices.
 */
public class PayConfigRequest extends BaseRequest<PayConfigBean> {

    public PayConfigRequest() {
        super("pay/config");
    }
}
