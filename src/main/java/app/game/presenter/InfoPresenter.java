package app.game.presenter;

import android.text.TextUtils;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.android.bean.game.GameDetailInfoRowBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.ArrayList;
import java.util.List;

import app.game.contract.InfoContract;
import app.ui.presenter.PagedListPresenter;

/**
 * Builds the detail tab's rows from the loaded detail: the description (view type 5) and the
 * update (6) when the game has them, the details (7), then the recommended (8) and the company's
 * games (9) when those lists hold any.
 */
public class InfoPresenter extends PagedListPresenter<InfoContract, BaseBean> {

    /**
     * The rows come from what the view was given, so the view starts the load.
     */
    @Override
    public void initData() {
        if (isViewAttached()) {
            view.loadData();
        }
    }

    public void loadInfo(GameDetailBean gameDetail, List<GameInfoAndTagBean> recommendGames, List<GameInfoAndTagBean> topGames) {
        List<BaseBean> rows = new ArrayList<>();
        GameInfo game = gameDetail.getGame();
        if (!TextUtils.isEmpty(game.editorRecommend)) {
            rows.add(new GameDetailInfoRowBean(gameDetail, 5));
        }
        if (game.getVersionInfo() != null && !TextUtils.isEmpty(game.getVersionInfo().updateLog)) {
            rows.add(new GameDetailInfoRowBean(gameDetail, 6));
        }
        rows.add(new GameDetailInfoRowBean(gameDetail, 7));
        if (recommendGames != null && !recommendGames.isEmpty()) {
            rows.add(new GameDetailInfoRowBean(gameDetail, 8));
        }
        if (topGames != null && !topGames.isEmpty()) {
            rows.add(new GameDetailInfoRowBean(gameDetail, 9));
        }
        deliverList(rows);
    }
}
