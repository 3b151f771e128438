package core.platform.app.presenter.game.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbera.android.bean.data.GameDetailData;
import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.bean.EntityResponseBean;

import app.core.lib.network.callback.DataCallback;
import app.core.main.utils.navigation.AppNavigator;
import app.game.request.FollowRequest;
import app.game.request.GameDetailRequest;
import app.home.request.BespeakRequest;
import app.ui.presenter.PagedPresenter;
import core.platform.app.contract.game.detail.PagerContract;

/**
 * Loads the game of the detail page (its id is the page's argument "id"), keeps the page's tabs,
 * and sends the follow and pre-registration changes.
 */
public class GameDetailPresenter extends PagedPresenter<PagerContract> {

    private static final String PREFS_FIRST_VISIT = "game_detail_visited";

    private int gameId;
    private GameDetailBean gameDetail;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (arguments != null) {
            try {
                gameId = Integer.parseInt(arguments.getString(AppNavigator.EXTRA_GAME_ID, "0"));
            } catch (NumberFormatException e) {
                gameId = 0;
            }
        }
    }

    @Override
    public void requestData() {
        loadDetail();
    }

    /**
     * Asks for the detail; the follow state comes with it.
     */
    public void loadDetail() {
        new GameDetailRequest(gameId).setCallback(new DataCallback<GameDetailBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameDetailBean> response) {
                if (!isViewAttached()) {
                    return;
                }
                EntityResponseBean<GameDetailData> bean = new EntityResponseBean<>();
                bean.code = response.code;
                bean.msg = response.msg;
                bean.data = new GameDetailData();
                bean.data.mGameDetailResponseBean = response;
                EntityResponseBean<Boolean> collect = new EntityResponseBean<>();
                collect.code = response.code;
                collect.data = response.data.getGame().follow;
                bean.data.mCollectResponseBean = collect;
                view.onLoadSuccess(bean);
            }

            @Override
            public void onFailure(EntityResponseBean<GameDetailBean> response) {
                onError(response);
            }

            @Override
            public void onError(EntityResponseBean<GameDetailBean> response) {
                if (!isViewAttached()) {
                    return;
                }
                EntityResponseBean<GameDetailData> bean = new EntityResponseBean<>();
                bean.code = response.code;
                bean.msg = response.msg;
                view.onLoadError(bean);
            }
        }).postRequest();
    }

    public void bindDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
        getFragments().clear();
    }

    public void addTab(Fragment fragment) {
        addFragment(fragment);
    }

    /**
     * Every tab stays loaded while the page is open.
     */
    public int getOffscreenLimit() {
        return Math.max(1, getFragments().size());
    }

    /**
     * The page opens on its last tab only when asked to by the argument "select_last_tab".
     */
    public boolean isTabSelectable() {
        return activity != null && activity.getIntent() != null
                && activity.getIntent().getBooleanExtra("select_last_tab", false);
    }

    /**
     * True the first time any game's detail page is opened.
     */
    public boolean isFirstVisit() {
        if (context == null) {
            return false;
        }
        boolean visited = context.getSharedPreferences(PREFS_FIRST_VISIT, 0).getBoolean(PREFS_FIRST_VISIT, false);
        if (!visited) {
            context.getSharedPreferences(PREFS_FIRST_VISIT, 0).edit().putBoolean(PREFS_FIRST_VISIT, true).apply();
        }
        return !visited;
    }

    /**
     * Sends the opposite of the current state; the page is told the state the server keeps.
     */
    public void toggleFollow(boolean followed) {
        new FollowRequest(gameId, !followed).setCallback(new DataCallback<Boolean>() {
            @Override
            public void onSuccess(EntityResponseBean<Boolean> response) {
                if (isViewAttached() && response.data != null) {
                    view.onFollowChanged(response.data);
                }
            }
        }).postRequest();
    }

    public void preRegister(int gameId) {
        new BespeakRequest(gameId, false).postRequest();
    }

    public void cancelBespeak(int gameId) {
        new BespeakRequest(gameId, true).postRequest();
    }

    /**
     * Opens the game's own detail page again (e.g. from the bottom bar's detail button).
     */
    public void openDetail() {
        if (activity != null && gameDetail != null) {
            AppNavigator.openGameDetail(activity, String.valueOf(gameDetail.getGame().id));
        }
    }
}
