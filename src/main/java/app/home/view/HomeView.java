package app.home.view;

import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

import app.view.ListDataView;

/**
 * The home feed screen as its presenter sees it.
 */
public interface HomeView extends ListDataView<BaseBean> {

    /**
     * A game of the feed changed (its pre-registration, for example).
     */
    void onGameInfoUpdate(GameInfoAndTagBean bean);
}
