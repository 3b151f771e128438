/*
 * Binds the main ad dialog: bind finds the cover image and close view under the root, and inflate
 * loads dlg_main_ad through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_main_ad: the ad cover and its close view.
 */
public final class MainAdBinding extends ViewBinding {
    public LinearLayout root;
    public ImageView coverView;
    public View closeView;

    @Override
    public MainAdBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        // The cover must be an ImageView; any other view type makes the cast throw
        // ClassCastException.
        this.coverView = (ImageView) this.root.findViewById(R.id.dlg_main_ad_cover);
        this.closeView = this.root.findViewById(R.id.dlg_main_ad_close);
        return this;
    }

    @Override
    public MainAdBinding inflate(LayoutInflater inflater) {
        return (MainAdBinding) inflate(inflater, R.layout.dlg_main_ad);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
