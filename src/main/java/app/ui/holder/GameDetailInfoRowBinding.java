/*
 * Holds a game detail text row's title and content views, inflated from
 * fragment_game_detail_info_desc with a null parent and false.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.playmods.joker.R;

/**
 * A text row of the game detail tab: its title and its text.
 */
public final class GameDetailInfoRowBinding extends ViewBinding {
    public LinearLayout root;
    public TextView titleView;
    public TextView contentView;

    @Override
    public GameDetailInfoRowBinding bind(View view, View container, int type) {
        // The root must be a LinearLayout. Without a view the container is used, and with neither
        // the lookups throw a NullPointerException. The title shares its id with the games row.
        root = (LinearLayout) (view != null ? view : container);
        titleView = (TextView) root.findViewById(R.id.game_detail_info_title);
        contentView = (TextView) root.findViewById(R.id.game_detail_info_content);
        return this;
    }

    @Override
    public GameDetailInfoRowBinding inflate(LayoutInflater inflater) {
        return (GameDetailInfoRowBinding) inflate(inflater, R.layout.fragment_game_detail_info_desc, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
