/*
 * Binds one header button view: the given view, or the container when it is null, becomes root,
 * and its icon and name children are looked up by id and cast to their widget types.
 */
package ui.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbera.lib.R;

import app.ui.holder.ViewBinding;

/**
 * One icon button of the home header: its icon and name.
 */
public final class HomeHeaderButtonBinding extends ViewBinding {
    public View root;
    public ImageView iconView;
    public TextView nameView;

    @Override
    public HomeHeaderButtonBinding bind(View view, View container, int type) {
        root = view != null ? view : container;
        iconView = (ImageView) root.findViewById(R.id.home_header_button_icon);
        nameView = (TextView) root.findViewById(R.id.home_header_button_name);
        return this;
    }

    @Override
    public HomeHeaderButtonBinding inflate(LayoutInflater inflater) {
        // The result is cast back, so the base inflate must yield this binding type.
        return (HomeHeaderButtonBinding) inflate(inflater, R.layout.layout_home_header_button, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
