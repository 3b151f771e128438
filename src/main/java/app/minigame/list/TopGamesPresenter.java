/*
 * Presenter for a top-games view. On first show it requests the game list whose code is "Top
 * Games" and shows the returned list only when the response passes BasePresenter.isSuccess. A
 * separate method sends a game search request keyed by a caller-given code.
 */
package app.minigame.list;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;

import app.core.lib.network.callback.DataCallback;
import app.ui.presenter.BasePresenter2;
import app.ui.presenter.BasePresenter;
import app.platform.main.network.request.game.mini.GameListRequest;
import app.platform.main.network.request.game.mini.GameSearchRequest;
import app.platform.main.view.minigame.TopGamesView;

public class TopGamesPresenter extends BasePresenter2<TopGamesView> {
    public void fetchGamesByTag(String code) {
        GameSearchRequest request = new GameSearchRequest();
        request.setCode(code);
        // No callback is set on this request.
        request.execute();
    }

    @Override
    public void onFirstShow() {
        GameListRequest request = new GameListRequest();
        request.setCode("Top Games");
        request.setCallback(new DataCallback<ArrayDataBean<MiniGameBean>>() {
            @Override
            public void onResponse(EntityResponseBean<ArrayDataBean<MiniGameBean>> responseBean) {
                super.onResponse(responseBean);
            }

            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<MiniGameBean>> responseBean) {
                super.onSuccess(responseBean);
                // onSuccess firing is not treated as enough on its own; when isSuccess rejects the
                // response, the view is left unchanged.
                if(BasePresenter.isSuccess(responseBean)){
                    view.showTopGames(responseBean.data.list);
                }
            }
        });
        request.execute();
    }
}
