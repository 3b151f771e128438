/*
 * The paged list of mods recommended beside one game.
 */
package app.mods.view;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.view.ListDataView;

public interface RecommendModsListView extends ListDataView<GameInfoAndTagBean> {
}
