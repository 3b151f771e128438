/*
 * Binds a small game cell made of a GameIconView and its name text under a LinearLayout root,
 * inflated from layout_game_icon_item.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbera.lib.R;
import com.dalbera.lib.widget.game.GameIconView;

/**
 * A cell with a game's icon and name.
 */
public final class GameIconBinding extends ViewBinding {
    public LinearLayout root;
    public GameIconView iconView;
    public TextView nameView;

    @Override
    public GameIconBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        // A missing id leaves its field null, and a view of the wrong type behind either id throws
        // a ClassCastException.
        iconView = (GameIconView) root.findViewById(R.id.layout_game_icon_item_iconView);
        nameView = (TextView) root.findViewById(R.id.layout_game_icon_item_nameView);
        return this;
    }

    @Override
    public GameIconBinding inflate(LayoutInflater inflater) {
        return (GameIconBinding) inflate(inflater, R.layout.layout_game_icon_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
