/*
 * Loads, page by page, the mods recommended beside the game named by the "package_name" argument.
 * loadPage records the page number that requestData then puts into each request, and the replies
 * go to the base class's arrayCallback.
 */
package app.mods.presenter;

import android.os.Bundle;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.mods.request.RecommendModsRequest;
import app.view.ListDataView;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the mods recommended beside the game of the "package_name" argument, page by page.
 */
public class RecommendModsListPresenter<V extends ListDataView<GameInfoAndTagBean>> extends PagedListPresenter<V, GameInfoAndTagBean> {

    public String packageName = "";
    public int page = 1;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Without arguments or without the key, packageName stays empty.
        if (arguments != null) {
            packageName = arguments.getString("package_name", "");
        }
    }

    @Override
    public void loadPage(int page) {
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        new RecommendModsRequest().setPackageName(packageName).setPage(page).setCallback(arrayCallback).postRequest();
    }
}
