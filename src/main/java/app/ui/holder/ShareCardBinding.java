/*
 * Binds the share card layout: a frame root, the frame that holds its image and the title text;
 * inflate loads share_card with no parent and does not attach it.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds share_card: the offscreen share picture, its image container and its title.
 */
public final class ShareCardBinding extends ViewBinding {
    public FrameLayout root;
    public FrameLayout imageContainer;
    public TextView titleText;

    @Override
    public ShareCardBinding bind(View view, View container, int type) {
        // Falls back to the container when view is null; the root must be a FrameLayout.
        this.root = (FrameLayout) (view != null ? view : container);
        this.imageContainer = (FrameLayout) this.root.findViewById(R.id.share_card_image_container);
        this.titleText = (TextView) this.root.findViewById(R.id.share_card_title);
        return this;
    }

    @Override
    public ShareCardBinding inflate(LayoutInflater inflater) {
        return (ShareCardBinding) inflate(inflater, R.layout.share_card, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
