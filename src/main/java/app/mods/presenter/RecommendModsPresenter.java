package app.mods.presenter;

import android.os.Bundle;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.mods.request.RecommendModsRequest;
import app.mods.view.RecommendModsView;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the mods recommended beside the game of the "package_name" argument, one batch (page) at
 * a time; reload swaps the shown batch for the next one, back to the first after the last.
 */
public class RecommendModsPresenter extends PagedListPresenter<RecommendModsView, GameInfoAndTagBean> {

    private String packageName = "";
    private int page = 1;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (arguments != null) {
            packageName = arguments.getString("package_name", "");
        }
    }

    public void reload() {
        int next = hasNextPage() ? currentPage + 1 : 1;
        getItems().clear();
        loadPage(next);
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
