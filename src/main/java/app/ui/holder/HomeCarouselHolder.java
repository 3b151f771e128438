/*
 * Binds a home carousel item: a FrameLayout root containing a background image, a NoneBarLayout
 * placeholder and a LooperViewPager. bind resolves the root, then the three children by id.
 * getView returns that root, so the view that inflate or bind received is the one the caller
 * inserts.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalbera.lib.widget.actionbar.NoneBarLayout;
import com.dalbera.lib.widget.viewpager.LooperViewPager;

import net.playmods.joker.R;

public final class HomeCarouselHolder extends ViewBinding {
    public FrameLayout rootView;

    public ImageView carouselBg;
    public NoneBarLayout placeholder;
    public LooperViewPager pager;

    @Override
    public HomeCarouselHolder bind(View newView, View container, int type) {
        // When newView is null, the container is taken as the root and must itself be a
        // FrameLayout, or the cast throws.
        rootView = (FrameLayout) (newView != null ? newView : container);

        carouselBg = (ImageView) rootView.findViewById(R.id.fragment_home_item_image_carousel_bg);
        placeholder = (NoneBarLayout) rootView.findViewById(R.id.fragment_home_item_image_carousel_placeholder);
        pager = (LooperViewPager) rootView.findViewById(R.id.fragment_home_item_image_carousel_pager);
        return this;
    }

    @Override
    public HomeCarouselHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.fragment_home_item_image_carousel);
    }

    @Override
    public HomeCarouselHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public HomeCarouselHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public HomeCarouselHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // The container and attachToRoot arguments pass straight to LayoutInflater; with a
        // container and true, the returned view is the container.
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getType() {
        return 1;
    }
}
