package app.home.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.bean.ArrayDataBean;

/**
 * One page of the home feed's rows, each as sent: a section (with its view type) or a game; a
 * game not out yet shows whether the signed-in user (by the session's token) pre-registered.
 */
public class HomeFeedRequest extends BaseRequest<ArrayDataBean<JSONObject>> {

    public HomeFeedRequest() {
        super("home/feed");
        put("token", UserSession.getInstance().getUserToken());
    }

    public HomeFeedRequest setPage(int page) {
        put("page", page);
        return this;
    }
}
