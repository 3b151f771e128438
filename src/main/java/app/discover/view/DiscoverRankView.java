package app.discover.view;

import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;

import app.view.ListDataView;

/**
 * The discover rank list as its presenter sees it: one row per ranking.
 */
public interface DiscoverRankView extends ListDataView<GameDiscoverRankBean> {
}
