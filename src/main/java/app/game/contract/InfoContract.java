package app.game.contract;

import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

import app.view.ListDataView;

/**
 * The detail tab of a game's detail page: the rows of the game's information, and the recommended
 * and company games that two of its rows list.
 */
public interface InfoContract extends ListDataView<BaseBean> {

    void setRecommendGames(List<GameInfoAndTagBean> list);

    void setTopGames(List<GameInfoAndTagBean> list);

    void scrollToTop();

    /**
     * Loads the rows, from the detail and the game lists given to the view.
     */
    void loadData();
}
