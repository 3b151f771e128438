/*
 * Binds the native ad dialog: a frame that holds the ad and a close view, both found in bind under
 * the root that inflate loads from dlg_native_ad.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_native_ad: the ad container and its close view.
 */
public final class NativeAdBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * Must be a FrameLayout in the layout, or the cast in bind throws.
     */
    public FrameLayout adContainer;
    public View closeView;

    @Override
    public NativeAdBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        this.adContainer = (FrameLayout) this.root.findViewById(R.id.dlg_native_ad_container);
        this.closeView = this.root.findViewById(R.id.dlg_native_ad_close);
        return this;
    }

    @Override
    public NativeAdBinding inflate(LayoutInflater inflater) {
        return (NativeAdBinding) inflate(inflater, R.layout.dlg_native_ad);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
