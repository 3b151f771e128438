/*
 * Finds a top mini game row's views in bind: the rank badge directly, and the game's icon, name
 * and player count grouped in a GameInfo.
 */
package generated.ui.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalbera.lib.R;

/**
 * A top mini game row: its rank badge and the game's icon, name and player count.
 */
public final class LayoutMiniGameTopGameItemBinding extends ViewBinding {
    public View root;
    public View rankLayout;
    public ImageView rankIcon;
    public GameInfo gameInfo;

    /**
     * A plain holder of three views with no bind of its own; only the outer bind fills it.
     */
    public static final class GameInfo {
        public ImageView icon;
        public TextView nameText;
        public TextView playerNumText;
    }

    @Override
    public LayoutMiniGameTopGameItemBinding bind(View view, View container, int type) {
        // Uses view when it is given and container otherwise, without casting it.
        root = view != null ? view : container;
        rankLayout = root.findViewById(R.id.layout_mini_game_top_game_item_rankLayout);
        rankIcon = (ImageView) root.findViewById(R.id.layout_mini_game_top_game_item_rankIcon);
        // A new GameInfo on every bind, so a reference to an earlier one keeps the views found at
        // that time.
        gameInfo = new GameInfo();
        gameInfo.icon = (ImageView) root.findViewById(R.id.layout_mini_game_top_game_item_icon);
        gameInfo.nameText = (TextView) root.findViewById(R.id.layout_mini_game_top_game_item_nameText);
        gameInfo.playerNumText = (TextView) root.findViewById(R.id.layout_mini_game_top_game_item_playerNumText);
        return this;
    }

    @Override
    public LayoutMiniGameTopGameItemBinding inflate(LayoutInflater inflater) {
        return (LayoutMiniGameTopGameItemBinding) inflate(inflater, R.layout.layout_mini_game_top_game_item, null, false);
    }

    @Override
    public View getView() {
        // Null until bind runs.
        return root;
    }
}
