package app.game.contract;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.view.ListDataView;

/**
 * The edition tab of a game's detail page: the game's editions, page by page.
 */
public interface EditionContract extends ListDataView<GameInfoAndTagBean> {
}
