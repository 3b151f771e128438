/*
 * Binds the recipe detail dialog: bind finds the close button, the image, the name, two goods
 * image and name pairs, and four text lines under a LinearLayout root. The inflate overloads pass
 * the default layout, then a null container, then attachToRoot true, down to the four-argument
 * form, which inflates and binds.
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
 * Binds the recipe detail dialog (dlg_vs_tk_floating_foods_detail) under a LinearLayout root.
 */
public final class TkFoodsDetailHolder extends ViewBinding {
    public LinearLayout rootLayout;
    /**
     * An ImageView here, so the close view in the layout must be an image or bind throws.
     */
    public ImageView closeButton;
    public ImageView image;
    public TextView name;
    public ImageView firstGoodsImage;
    public TextView firstGoodsName;
    public ImageView secondGoodsImage;
    public TextView secondGoodsName;
    public TextView description;
    public TextView location;
    public TextView building;
    public TextView provider;

    @Override
    public TkFoodsDetailHolder bind(View newView, View container, int type) {
        // Falls back to the container when newView is null; if both are null, every lookup below
        // throws NullPointerException.
        rootLayout = (LinearLayout) (newView != null ? newView : container);
        closeButton = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_close);
        image = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_image);
        name = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_name);
        firstGoodsImage = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_first_goods_image);
        firstGoodsName = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_first_goods_name);
        secondGoodsImage = (ImageView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_second_goods_image);
        secondGoodsName = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_second_goods_name);
        description = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_desc);
        location = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_location);
        building = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_building);
        provider = (TextView) rootLayout.findViewById(R.id.dlg_vs_tk_floating_foods_detail_provider);
        return this;
    }

    @Override
    public TkFoodsDetailHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_vs_tk_floating_foods_detail);
    }

    @Override
    public TkFoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public TkFoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        // Unlike the egg holder, this attaches on inflate; with a non-null container
        // LayoutInflater returns the container, so the container becomes the bound root and must
        // be a LinearLayout, while with no container it returns the new view.
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public TkFoodsDetailHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        return bind(inflater.inflate(layoutRes, container, attachToRoot), container, 0);
    }

    @Override
    public View getView() {
        // Returns the root of the last bind, which may be the container.
        return rootLayout;
    }
}
