/*
 * Loads the home feed one page at a time and turns each raw JSON row into a typed bean before
 * handing the page to the paged-list base. loadPage stores the page number in a field and then
 * calls the base, so requestData, which reads that field, asks the server for that page. Each
 * request callback is passed on to the base's arrayCallback with the same code and message. The
 * presenter also posts pre-registration, or its cancellation, for a game, and does not handle the
 * result.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.network.callback.DataCallback;
import app.home.request.BespeakRequest;
import app.home.request.HomeFeedRequest;
import app.home.view.HomeView;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the home feed page by page from the server. A row that carries a game becomes a
 * GameInfoAndTagBean (drawn as a plain game row), any other row a GameDiscoverItemBean section of its view
 * type.
 */
public class HomePresenter extends PagedListPresenter<HomeView, BaseBean> {

    /**
     * Starts at 1, so a request made before any loadPage asks for the first page.
     */
    private int page = 1;

    public void loadData() {
        refresh();
    }

    @Override
    public void loadPage(int page) {
        // Set before the base call so that any request the base starts from there asks for this
        // page, not the previous one.
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        new HomeFeedRequest().setPage(page).setCallback(new DataCallback<ArrayDataBean<JSONObject>>() {
            @Override
            public void onStart() {
                arrayCallback.onStart();
            }

            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<JSONObject>> response) {
                // The base's callback takes BaseBean rows, so a new response is built, copying
                // code, message and paging counts and converting the list.
                EntityResponseBean<ArrayDataBean<BaseBean>> rows = new EntityResponseBean<>();
                rows.code = response.code;
                rows.msg = response.msg;
                rows.data = new ArrayDataBean<>();
                // response.data is read without a null check, so a success with no data body
                // throws here.
                rows.data.currentPage = response.data.currentPage;
                rows.data.totalPage = response.data.totalPage;
                rows.data.totalCount = response.data.totalCount;
                rows.data.list = toRows(response.data.list);
                arrayCallback.onSuccess(rows);
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<JSONObject>> response) {
                // On failure only the code and message are passed on, and rows.data stays unset.
                EntityResponseBean<ArrayDataBean<BaseBean>> rows = new EntityResponseBean<>();
                rows.code = response.code;
                rows.msg = response.msg;
                arrayCallback.onFailure(rows);
            }

            @Override
            public void onError(EntityResponseBean<ArrayDataBean<JSONObject>> response) {
                // On error only the message is copied, and the code keeps its default.
                EntityResponseBean<ArrayDataBean<BaseBean>> rows = new EntityResponseBean<>();
                rows.msg = response.msg;
                arrayCallback.onError(rows);
            }
        }).postRequest();
    }

    private static List<BaseBean> toRows(List<JSONObject> list) {
        List<BaseBean> rows = new ArrayList<>();
        for (JSONObject row : list) {
            // A row counts as a game whenever it has a "game" key, whatever that key holds; any
            // other row becomes a section bean, and the rows keep their order.
            if (row.containsKey("game")) {
                rows.add(row.toJavaObject(GameInfoAndTagBean.class));
            } else {
                rows.add(row.toJavaObject(GameDiscoverItemBean.class));
            }
        }
        return rows;
    }

    public void bespeakGame(int gameId) {
        // false selects the pre-register endpoint; no callback is set, so success or failure goes
        // unnoticed here.
        new BespeakRequest(gameId, false).postRequest();
    }

    public void cancelBespeakGame(int gameId) {
        // true selects the cancel endpoint of the same request class.
        new BespeakRequest(gameId, true).postRequest();
    }
}
