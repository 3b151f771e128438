/*
 * Holds a game detail row's title and the LinearLayout that carries its games, inflated from
 * fragment_game_detail_info_recommend. Its ids come from the net.playmods.joker R class rather
 * than the library's.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.playmods.joker.R;

/**
 * A row of the game detail tab that lists games: its title over the games.
 */
public final class GameDetailGamesBinding extends ViewBinding {
    public LinearLayout root;
    public TextView titleView;
    public LinearLayout gamesLayout;

    @Override
    public GameDetailGamesBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        // game_detail_info_title is shared with GameDetailInfoRowBinding, so both row kinds expose
        // their title under the same id.
        titleView = (TextView) root.findViewById(R.id.game_detail_info_title);
        gamesLayout = (LinearLayout) root.findViewById(R.id.game_detail_info_games);
        return this;
    }

    @Override
    public GameDetailGamesBinding inflate(LayoutInflater inflater) {
        return (GameDetailGamesBinding) inflate(inflater, R.layout.fragment_game_detail_info_recommend, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
