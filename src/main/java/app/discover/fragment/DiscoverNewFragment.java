package app.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.DiscoverNewBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

import app.category.fragment.DiscoverCategoryFragment;
import app.discover.presenter.DiscoverNewPresenter;
import app.ui.fragment.PagedFragment;

/**
 * Tab pager showing the featured, category and rank lists under a search action bar.
 */
public class DiscoverNewFragment extends PagedFragment<DiscoverNewPresenter, DiscoverNewBinding> {

    @Override
    public String getPageName() {
        return "GameDiscoverNewFragment";
    }

    @Override
    public void addTabFragments() {
        // Tabs are added in the same order as the titles in getTabTitles: featured first, category
        // second, rank third. A new tab must go in the same slot in both places.
        DiscoverFeaturedFragment discoverFeaturedFragment = new DiscoverFeaturedFragment();
        Bundle bundle1 = new Bundle();
        // Each child gets its own Bundle, and all are started with "has_title" set to false.
        bundle1.putBoolean("has_title", false);
        discoverFeaturedFragment.setArguments(bundle1);
        presenter.addFragment(discoverFeaturedFragment);
        DiscoverCategoryFragment discoverCategoryFragment = new DiscoverCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_title", false);
        discoverCategoryFragment.setArguments(bundle);
        presenter.addFragment(discoverCategoryFragment);
        DiscoverRankFragment discoverRankFragment = new DiscoverRankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("has_title", false);
        discoverRankFragment.setArguments(bundle2);
        presenter.addFragment(discoverRankFragment);
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{LibApplication.instance.getString(R
                .string.playmods_text_featured),
                LibApplication.instance.getString(R
                        .string.playmods_text_category),
                LibApplication.instance.getString(R
                        .string.playmods_text_ranking)};
    }

    @Override
    public int getActionBarLayoutId() {
        return com.dalbera.video.R.layout.actionbar_search_layout;
    }

    @Override
    public int getMenuResId() {
        return net.playmods.joker.R.menu.menu_down;
    }

    @Override
    public void onViewCreated(View v, LayoutInflater inflater) {
        super.onViewCreated(v, inflater);
        actionBar.setMain(true);
        // The search field cannot be typed into here. A tap on it goes to
        // SearchInputClickListener, which opens search.
        actionBar.setSearchEditable(false);
        actionBar.setSearchInputLayoutClickListener(new SearchInputClickListener
                (this));
    }
}
