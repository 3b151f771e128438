package app.minigame.list;

import android.os.Bundle;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import app.ui.presenter.PagedListPresenter;
import app.platform.main.network.request.game.mini.GameListRequest;
import app.platform.main.view.minigame.MiniGameListView;

/**
 * Paged list of mini games that belong to one code taken from the arguments.
 */
public class MiniGameCodeListFragment extends PagedListPresenter<MiniGameListView, MiniGameBean> {

    /**
     * Stays empty until onCreate runs. Bundle.getString returns null when "code" is absent,
     * so it may become null.
     */
    private String gameCode = "";

    @Override
    public void loadPage(int page) {
        GameListRequest request = new GameListRequest();
        request.setCode(gameCode);
        request.setPage(page);
        // Each page is requested separately, and the results go to arrayCallback.
        request.setCallback(arrayCallback).postRequest();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        gameCode = bundle.getString("code");
    }
}
