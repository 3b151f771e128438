package app.home.request;

import app.core.lib.network.request.BaseRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * The home header's ads: "banners" for the banner pager and "buttons" for the icon buttons.
 */
public class HomeHeaderRequest extends BaseRequest<JSONObject> {

    public HomeHeaderRequest() {
        super("home/header");
    }
}
