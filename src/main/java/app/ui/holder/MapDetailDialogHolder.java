/*
 * Binds a map detail dialog: a LinearLayout root with a RatioImageView icon and a name label, both
 * found by id in bind. The default inflate uses dlg_vs_tk_floating_map_detail from the virtual
 * space UI R, with no container.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.widget.icon.RatioImageView;
import com.dalbera.plugin.virtual_space.ui.R;

public final class MapDetailDialogHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public RatioImageView mapIcon;
    public TextView mapName;

    @Override
    public MapDetailDialogHolder bind(View newView, View container, int type) {
        // newView takes priority; container is used only when newView is null.
        rootLayout = (LinearLayout) (newView != null ? newView : container);

        // Both lookups search the root's subtree; a missing id leaves the field null rather than
        // failing.
        mapIcon = (RatioImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_map_detail_icon);
        mapName = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_map_detail_name);
        return this;
    }

    @Override
    public MapDetailDialogHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_tk_floating_map_detail);
    }

    @Override
    public MapDetailDialogHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public MapDetailDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        // Defaults attachToRoot to true, which only takes effect when a container is given.
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public MapDetailDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getType() {
        return 1;
    }
}
