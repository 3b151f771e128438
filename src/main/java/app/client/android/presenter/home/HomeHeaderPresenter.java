/*
 * Each requestData call sends one request and turns the answer into two ad lists. show hands them
 * to the view in the contract's order: banners, then buttons, then bindData.
 */
package app.client.android.presenter.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.bean.EntityResponseBean;

import java.util.ArrayList;
import java.util.List;

import app.client.android.contract.home.HomeHeaderContract;
import app.core.lib.network.callback.DataCallback;
import app.home.request.HomeHeaderRequest;
import app.ui.presenter.BasePresenter;

/**
 * Loads the home header's banner and button ads from the server and hands them to the header;
 * without an answer the header still draws (its placeholder banner, no buttons).
 */
public class HomeHeaderPresenter extends BasePresenter<HomeHeaderContract> {

    @Override
    public void requestData() {
        new HomeHeaderRequest().setCallback(new DataCallback<JSONObject>() {
            @Override
            public void onSuccess(EntityResponseBean<JSONObject> response) {
                // A success whose data or keys are missing still draws, with empty lists.
                show(ads(response.data, "banners"), ads(response.data, "buttons"));
            }

            @Override
            public void onFailure(EntityResponseBean<JSONObject> response) {
                // Failure and error both pass an empty banner list but a null button list, so the
                // view must accept null buttons.
                show(new ArrayList<AdBean>(), null);
            }

            @Override
            public void onError(EntityResponseBean<JSONObject> response) {
                show(new ArrayList<AdBean>(), null);
            }
        }).postRequest();
    }

    private void show(List<AdBean> banners, List<AdBean> buttons) {
        // The answer may arrive after the view has detached; it is then dropped.
        if (!isViewAttached()) {
            return;
        }
        view.replaceAds(banners);
        view.setButtonAds(buttons);
        view.bindData();
    }

    private static List<AdBean> ads(JSONObject data, String key) {
        // For example, data {"banners":[…]} without "buttons" gives the parsed banners and an
        // empty button list.
        JSONArray list = data == null ? null : data.getJSONArray(key);
        return list == null ? new ArrayList<AdBean>() : list.toJavaList(AdBean.class);
    }
}
