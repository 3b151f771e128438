/*
 * Takes the game id from its arguments and asks for that game's versions one page at a time.
 */
package app.game.presenter;

import android.os.Bundle;

import com.dalbera.lib.bean.game.VersionInfo;

import app.game.contract.UpdateLogContract;
import app.game.request.VersionListRequest;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the versions of the game whose id came in the "_id" extra, page by page.
 */
public class UpdateLogPresenter extends PagedListPresenter<UpdateLogContract, VersionInfo> {

    private String gameId;
    private int page = 1;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Null arguments or a missing "_id" leave gameId null, and then requestData sends nothing.
        gameId = arguments == null ? null : arguments.getString("_id");
    }

    @Override
    public void loadPage(int page) {
        // Stored before the base class runs so requestData asks for this page.
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        if (gameId == null) {
            return;
        }
        new VersionListRequest(gameId, page).setCallback(arrayCallback).postRequest();
    }
}
