package app.mods.presenter;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.mods.view.RequestModsSucView;

/**
 * The mods recommended after a request; the header is told the game and whether any mods are
 * recommended for it.
 */
public class RequestModsSucPresenter extends RecommendModsListPresenter<RequestModsSucView> {

    @Override
    public void renderData(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> response, boolean clear) {
        super.renderData(response, clear);
        if (isViewAttached()) {
            view.setHeaderData(packageName, totalCount > 0);
        }
    }

    @Override
    public void onDataReceived(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> response) {
        super.onDataReceived(response);
        if (isViewAttached()) {
            view.setHeaderData(packageName, false);
        }
    }
}
