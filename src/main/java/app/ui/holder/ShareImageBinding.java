/*
 * Binds the share image layout: a frame root, the inner frame for the picture and the title text,
 * with inflate loading share_image unattached and with no parent.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds share_image: the offscreen share picture, its image container and its title.
 */
public final class ShareImageBinding extends ViewBinding {
    public FrameLayout root;
    public FrameLayout imageContainer;
    public TextView titleText;

    @Override
    public ShareImageBinding bind(View view, View container, int type) {
        // Takes the container when view is null; a root that is not a FrameLayout makes the cast
        // throw.
        this.root = (FrameLayout) (view != null ? view : container);
        this.imageContainer = (FrameLayout) this.root.findViewById(R.id.share_image_container);
        this.titleText = (TextView) this.root.findViewById(R.id.share_image_title);
        return this;
    }

    @Override
    public ShareImageBinding inflate(LayoutInflater inflater) {
        return (ShareImageBinding) inflate(inflater, R.layout.share_image, null, false);
    }

    @Override
    public View getView() {
        // Null until bind has run.
        return this.root;
    }
}
