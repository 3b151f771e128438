/*
 * Binds one banner page whose root is itself the ad's ImageView, so it needs no child lookups.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalbera.lib.R;

/**
 * One page of the home header's banner: the ad's picture.
 */
public final class HomeHeaderAdItemBinding extends ViewBinding {
    public ImageView coverView;

    @Override
    public HomeHeaderAdItemBinding bind(View view, View container, int type) {
        // The cast throws a ClassCastException if the layout root is not an ImageView. A null view
        // falls back to container, and two nulls leave coverView null.
        coverView = (ImageView) (view != null ? view : container);
        return this;
    }

    @Override
    public HomeHeaderAdItemBinding inflate(LayoutInflater inflater) {
        return (HomeHeaderAdItemBinding) inflate(inflater, R.layout.fragment_home_header_ad_item, null, false);
    }

    @Override
    public View getView() {
        return coverView;
    }
}
