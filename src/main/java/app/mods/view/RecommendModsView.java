package app.mods.view;

import android.os.IInterface;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.view.ListDataView;

/**
 * The recommended mods screen, opened with a binder from the host.
 */
public interface RecommendModsView extends ListDataView<GameInfoAndTagBean>, IInterface {

    /**
     * Shows the next batch of recommended mods.
     */
    void reload();
}
