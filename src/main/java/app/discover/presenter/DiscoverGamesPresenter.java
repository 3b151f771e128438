package app.discover.presenter;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.settings.request.GameListRequest;
import app.ui.presenter.PagedListPresenter;
import app.view.ListDataView;

/**
 * Loads the games of a discover tab page by page; a tab started with a "keyword" argument gets
 * the games whose names hold it.
 */
public class DiscoverGamesPresenter extends PagedListPresenter<ListDataView<GameInfoAndTagBean>, GameInfoAndTagBean> {

    private int page = 1;
    private String keyword = "";

    @Override
    public void onCreate(android.os.Bundle arguments) {
        super.onCreate(arguments);
        if (arguments != null) {
            keyword = arguments.getString("keyword", "");
        }
    }

    @Override
    public void loadPage(int page) {
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        new GameListRequest().setKeyword(keyword).setPage(page).setCallback(arrayCallback).postRequest();
    }
}
