/*
 * Sends the signed-in session's user token and the page number as parameters to billing/records;
 * the reply parses as an ArrayDataBean of BillingRecordBean.
 */
package pay.order;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.plugin.lib.pay.bean.BillingRecordBean;

/**
 * A page of the signed-in user's billing records.
 */
public class BillingRecordListRequest extends BaseRequest<ArrayDataBean<BillingRecordBean>> {

    public BillingRecordListRequest(int page) {
        super("billing/records");
        put("token", UserSession.getInstance().getUserToken());
        put("page", page);
    }
}
