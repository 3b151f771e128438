/*
 * Fills a games row from a list given apart from the item through setGames: the item's view type
 * picks the title, and one clickable name view is added per game.
 */
package app.game.holder.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import net.playmods.joker.R;

import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.holder.GameDetailGamesBinding;

/**
 * The detail tab's row of recommended games (view type 8) or of the company's games (9): their
 * names, each opening that game's detail.
 */
public class RecommendViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailGamesBinding> {

    private List<GameInfoAndTagBean> games;

    public RecommendViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    /**
     * Returns the holder so calls can be chained.
     */
    public RecommendViewHolder setGames(List<GameInfoAndTagBean> games) {
        this.games = games;
        return this;
    }

    @Override
    public void updateView() {
        binding.titleView.setText(item.getViewType() == 9 ? R.string.game_detail_info_company_title : R.string.game_detail_info_recommend_title);
        // Old name views are removed first, so a recycled or rebound row does not keep the names
        // of its previous list.
        binding.gamesLayout.removeAllViews();
        // With no list only the title is shown.
        if (games == null) {
            return;
        }
        for (final GameInfoAndTagBean game : games) {
            TextView nameView = new TextView(getContext());
            nameView.setText(game.getGame().name);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener holds its own game, so a tap opens that game by its id as a
                    // string.
                    AppNavigator.openGameDetail(getContext(), String.valueOf(game.getGame().id));
                }
            });
            binding.gamesLayout.addView(nameView);
        }
    }
}
