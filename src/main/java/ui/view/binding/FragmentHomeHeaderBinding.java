/*
 * Binds the home header layout into typed fields: bind takes the given view, or the container when
 * that is null, as root and looks up each child by id, handing the pager area to its own nested
 * binding.
 */
package ui.view.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.custom.ChildClickLinearLayout;
import com.dalbera.lib.widget.indicator.DotIndicatorView;

import app.ui.holder.BannerPagerBinding;
import app.ui.holder.ViewBinding;

/**
 * The home header: the blurred background, the banner (pager and its dots) and the row of icon
 * buttons.
 */
public final class FragmentHomeHeaderBinding extends ViewBinding {
    public View root;
    public View backgroundView;
    public View bannerLayout;
    public BannerPagerBinding pagerLayout;
    public DotIndicatorView indicator;
    public ChildClickLinearLayout buttonLayout;

    @Override
    public FragmentHomeHeaderBinding bind(View view, View container, int type) {
        root = view != null ? view : container;
        backgroundView = root.findViewById(R.id.home_header_background);
        bannerLayout = root.findViewById(R.id.home_header_banner_layout);
        // The nested binding gets the pager view as its view and no container, so it roots itself
        // there.
        pagerLayout = new BannerPagerBinding().bind(root.findViewById(R.id.home_header_pager_layout), null, 0);
        // These casts throw if the layout puts another widget type under these ids.
        indicator = (DotIndicatorView) root.findViewById(R.id.home_header_indicator);
        buttonLayout = (ChildClickLinearLayout) root.findViewById(R.id.home_header_button_layout);
        return this;
    }

    @Override
    public FragmentHomeHeaderBinding inflate(LayoutInflater inflater) {
        return (FragmentHomeHeaderBinding) inflate(inflater, R.layout.fragment_home_header, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
