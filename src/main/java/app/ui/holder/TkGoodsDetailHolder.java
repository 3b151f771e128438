/*
 * Holds the views of the goods detail dialog. inflate passes the layout, a null container and
 * attachToRoot down its overloads, then hands the inflated root to bind. bind casts that root to
 * LinearLayout and looks up the close button, the image and five text views by id. Callers read
 * the public fields and getView() only after inflate or bind has run.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.archive.tk.R;

/**
 * Binds the goods detail dialog (dlg_vs_tk_floating_goods_detail) under a LinearLayout root.
 */
public final class TkGoodsDetailHolder extends ViewBinding {
    public LinearLayout rootLayout;
    public ImageView closeButton;
    public ImageView image;
    public TextView name;
    public TextView description;
    public TextView location;
    public TextView building;
    public TextView provider;

    @Override
    public TkGoodsDetailHolder bind(View newView, View container, int type) {
        // The freshly inflated view wins and container is used only when newView is null; either
        // must be a LinearLayout or the cast throws.
        rootLayout = (LinearLayout) (newView != null ? newView : container);
        closeButton = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_close);
        image = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_image);
        name = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_name);
        description = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_desc);
        location = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_location);
        building = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_building);
        provider = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_goods_detail_provider);
        return this;
    }

    @Override
    public TkGoodsDetailHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_tk_floating_goods_detail);
    }

    @Override
    public TkGoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public TkGoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        // With a null container LayoutInflater ignores attachToRoot and returns the layout's own
        // root, so the default path binds the new view.
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public TkGoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        return bind(inflater.inflate(layoutRes, container, attachToRoot), container, 0);
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
