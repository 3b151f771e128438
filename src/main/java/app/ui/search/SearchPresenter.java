package app.ui.search;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.config.GameListManager;
import app.ui.presenter.PagedListPresenter;

/**
 * The search page's games: page by page, those whose names hold the page's keyword.
 */
public class SearchPresenter extends PagedListPresenter<SearchFragment, GameInfoAndTagBean> {

    @Override
    public void loadPage(int page) {
        if (isViewAttached()) {
            GameListManager.getInstance().requestGameList(context, page, view.keyword, arrayCallback);
        }
    }
}
