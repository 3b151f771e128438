package app.home.request;

import app.core.lib.network.request.BaseRequest;

import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.bean.ArrayDataBean;

/**
 * One page of the home feed's rows, each as sent: a section (with its view type) or a game.
 */
public class HomeFeedRequest extends BaseRequest<ArrayDataBean<JSONObject>> {

    public HomeFeedRequest() {
        super("home/feed");
    }

    public HomeFeedRequest setPage(int page) {
        put("page", page);
        return this;
    }
}
