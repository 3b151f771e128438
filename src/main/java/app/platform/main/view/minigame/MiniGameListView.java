package app.platform.main.view.minigame;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import app.view.ListDataView;

/**
 * The paged list of the mini games of one code.
 */
public interface MiniGameListView extends ListDataView<MiniGameBean> {
}
