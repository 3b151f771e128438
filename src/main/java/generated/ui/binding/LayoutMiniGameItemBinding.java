/*
 * Finds a mini game row's icon and name by id in bind and keeps them for the row's holder.
 */
package generated.ui.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalbera.lib.R;

/**
 * A mini game row: its icon and name.
 */
public final class LayoutMiniGameItemBinding extends ViewBinding {
    public View root;
    public ImageView icon;
    public TextView nameText;

    @Override
    public LayoutMiniGameItemBinding bind(View view, View container, int type) {
        // Any type of View is accepted as the root; only the two children are cast.
        root = view != null ? view : container;
        icon = (ImageView) root.findViewById(R.id.layout_mini_game_item_icon);
        nameText = (TextView) root.findViewById(R.id.layout_mini_game_item_nameText);
        return this;
    }

    @Override
    public LayoutMiniGameItemBinding inflate(LayoutInflater inflater) {
        return (LayoutMiniGameItemBinding) inflate(inflater, R.layout.layout_mini_game_item, null, false);
    }

    @Override
    public View getView() {
        // Null until bind has run.
        return root;
    }
}
