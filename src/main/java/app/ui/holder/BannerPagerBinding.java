/*
 * Finds the banner screen's ViewPager2 in the inflated layout_banner_pager and keeps it, with the
 * root, for the screen.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalbera.lib.R;

/**
 * The banner pager's box: the pager of a banner screen.
 */
public final class BannerPagerBinding extends ViewBinding {
    public View root;
    public ViewPager2 viewPager;

    @Override
    public BannerPagerBinding bind(View view, View container, int type) {
        // The root is the inflated view, or else the container; the pager's id must name a
        // ViewPager2, or the cast throws.
        root = view != null ? view : container;
        viewPager = (ViewPager2) root.findViewById(R.id.banner_view_pager);
        return this;
    }

    @Override
    public BannerPagerBinding inflate(LayoutInflater inflater) {
        return (BannerPagerBinding) inflate(inflater, R.layout.layout_banner_pager, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
