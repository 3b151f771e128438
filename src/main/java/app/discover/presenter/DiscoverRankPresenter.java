/*
 * Asks the server for all rankings in one DiscoverRankRequest and turns that single answer into
 * the list of rows the paged list shows, handing it on through deliverList. Its start goes to
 * arrayCallback, and a failure or an error goes to showErrorMessage with the server's message.
 */
package app.discover.presenter;

import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;
import com.dalbera.lib.bean.EntityResponseBean;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.core.lib.network.callback.DataCallback;
import app.discover.request.DiscoverRankRequest;
import app.discover.view.DiscoverRankView;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the rankings and makes one row of each: the PlayMods ranking, then the Google Play
 * ranking while the config lets it show. A ranking without games or apps is left out.
 */
public class DiscoverRankPresenter extends PagedListPresenter<DiscoverRankView, GameDiscoverRankBean> {

    @Override
    public void requestData() {
        new DiscoverRankRequest().setCallback(new DataCallback<GameDiscoverRankBean>() {
            @Override
            public void onStart() {
                // Forwarding the start to arrayCallback lets the base list react to a load
                // starting, though the answer itself is handled here.
                arrayCallback.onStart();
            }

            @Override
            public void onSuccess(EntityResponseBean<GameDiscoverRankBean> response) {
                GameDiscoverRankBean data = response.data;
                List<GameDiscoverRankBean> rows = new ArrayList<>();
                // The PlayMods row is always tried first, so it sits above the Google row. If the
                // config turns the Google ranking off, the list holds at most this one row.
                addRow(rows, GameDiscoverRankBean.buildPmBean(data.pmGameList, data.pmAppList));
                if (AppConfig.getInstance().isGoogleRankingEnabled()) {
                    addRow(rows, GameDiscoverRankBean.buildGoogleBean(data.googleGameList, data.googleAppList));
                }
                deliverList(rows);
            }

            @Override
            public void onFailure(EntityResponseBean<GameDiscoverRankBean> response) {
                // A failure and an error are treated alike: only the message is shown and no rows
                // are delivered.
                showErrorMessage(response.msg);
            }

            @Override
            public void onError(EntityResponseBean<GameDiscoverRankBean> response) {
                showErrorMessage(response.msg);
            }
        }).postRequest();
    }

    /**
     * A ranking whose built item list is empty is dropped. For example, a Google ranking with no
     * games and no apps leaves only the PlayMods row.
     */
    private static void addRow(List<GameDiscoverRankBean> rows, GameDiscoverRankBean bean) {
        if (!bean.gameDiscoverRankItemBeans.isEmpty()) {
            rows.add(bean);
        }
    }
}
