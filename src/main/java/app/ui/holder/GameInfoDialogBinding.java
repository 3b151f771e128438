/*
 * Shows a game's icon and name above the shared close/confirm button row, and reuses
 * DialogButtonLayoutBinding for that row.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_game_info: the game icon and name over a close/confirm button layout.
 */
public final class GameInfoDialogBinding extends ViewBinding {
    public LinearLayout root;
    public ImageView iconView;
    public TextView nameView;
    /**
     * Created once along with this binding, so the same instance is rebound on every bind and
     * callers may keep a reference to it.
     */
    public DialogButtonLayoutBinding buttonLayout = new DialogButtonLayoutBinding();

    @Override
    public GameInfoDialogBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        this.iconView = (ImageView) this.root.findViewById(R.id.dlg_game_info_icon);
        this.nameView = (TextView) this.root.findViewById(R.id.dlg_game_info_name);
        // The row's root is found by id and passed to the nested binding's single-argument bind.
        this.buttonLayout.bind(this.root.findViewById(R.id.dlg_game_info_buttons));
        return this;
    }

    @Override
    public GameInfoDialogBinding inflate(LayoutInflater inflater) {
        return (GameInfoDialogBinding) inflate(inflater, R.layout.dlg_game_info);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
