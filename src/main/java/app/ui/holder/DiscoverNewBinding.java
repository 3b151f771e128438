/*
 * Pairs the discover page's tab strip with its ViewPager, both found under the root of
 * fragment_discover_new, so callers can wire one to the other.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalbera.lib.R;

/**
 * The discover page (fragment_discover_new): the tab strip over the pager of its tabs.
 */
public final class DiscoverNewBinding extends ViewBinding {
    public LinearLayout root;
    public LinearLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public DiscoverNewBinding bind(View view, View container, int type) {
        // Unlike most bindings here, container is ignored: view must be a non-null LinearLayout,
        // or the cast or the next lookup throws.
        root = (LinearLayout) view;
        tabLayout = (LinearLayout) view.findViewById(R.id.paged_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.paged_view_pager);
        return this;
    }

    @Override
    public DiscoverNewBinding inflate(LayoutInflater inflater) {
        return (DiscoverNewBinding) inflate(inflater, R.layout.fragment_discover_new, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
