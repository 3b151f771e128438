/*
 * Binds one mini game colour item row: bind takes the given view as root, or the container when
 * the view is null, and looks up the icon and name text by id. inflate builds the row from its
 * layout through the base class's inflate and returns this binding.
 */
package generated.ui.binding;

import app.ui.holder.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.dalbera.lib.R;
import com.dalbera.lib.widget.text.SolidTextView;

/**
 * A mini game row whose name sits on a coloured shape.
 */
public final class MiniGameColorItemBinding extends ViewBinding {
    public View root;
    public ImageView icon;
    public SolidTextView nameText;

    @Override
    public MiniGameColorItemBinding bind(View view, View container, int type) {
        // With both view and container null, root is null and the lookups below throw.
        root = view != null ? view : container;
        icon = (ImageView) root.findViewById(R.id.layout_mini_game_color_item_icon);
        nameText = (SolidTextView) root.findViewById(R.id.layout_mini_game_color_item_nameText);
        return this;
    }

    @Override
    public MiniGameColorItemBinding inflate(LayoutInflater inflater) {
        return (MiniGameColorItemBinding) inflate(inflater, R.layout.layout_mini_game_color_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
