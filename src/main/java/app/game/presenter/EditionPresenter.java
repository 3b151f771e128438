/*
 * Reads the game id from the detail JSON in its arguments, then asks for that game's editions one
 * page at a time and posts pre-register or cancel requests for an edition's id.
 */
package app.game.presenter;

import android.os.Bundle;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.network.json.JsonParser;
import app.game.contract.EditionContract;
import app.game.request.EditionListRequest;
import app.home.request.BespeakRequest;
import app.ui.presenter.PagedListPresenter;

/**
 * Loads the editions of the game given as the argument "playmods_data" (its detail as JSON), page
 * by page, and sends the pre-registrations made on them.
 */
public class EditionPresenter extends PagedListPresenter<EditionContract, GameInfoAndTagBean> {

    private int gameId;
    private int page = 1;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // If the argument is missing or its detail has no game, gameId stays 0 and that is what
        // the requests send.
        if (arguments != null && arguments.getString("playmods_data") != null) {
            GameDetailBean detail = JsonParser.getInstance().fromJson(arguments.getString("playmods_data"), GameDetailBean.class);
            if (detail != null && detail.getGame() != null) {
                gameId = detail.getGame().id;
            }
        }
    }

    @Override
    public void loadPage(int page) {
        // Stored before the base class runs, so requestData reads the page now being loaded.
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        new EditionListRequest(gameId, page).setCallback(arrayCallback).postRequest();
    }

    public void bespeak(int gameId) {
        // The second argument is true only for cancelling; no callback is set, so the result is
        // not reported back here.
        new BespeakRequest(gameId, false).postRequest();
    }

    public void cancelBespeak(int gameId) {
        new BespeakRequest(gameId, true).postRequest();
    }
}
