package app.mods.view;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.view.ListDataView;

public interface RequestModsSucView extends ListDataView<GameInfoAndTagBean> {

    /**
     * Tells the header which game was asked for and whether mods are recommended for it.
     */
    void setHeaderData(String packageName, boolean isSuccess);
}
