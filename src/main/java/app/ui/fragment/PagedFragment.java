package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbera.lib.R;

import java.util.Collections;
import java.util.List;

import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.BasePresenter;
import app.ui.presenter.PagedPresenter;

/**
 * A screen of tabs: a tab strip (R.id.paged_tabs) over a pager of fragments (R.id.paged_view_pager)
 * in the binding's layout. Screens add their tabs' fragments in addTabFragments and name them in
 * getTabTitles, in the same order; screens whose tabs come later (from loaded data) add them then
 * and refresh pagerAdapter and tabHelper themselves.
 */
public abstract class PagedFragment<P extends BasePresenter, B extends ViewBinding> extends BaseMvpFragment<P, B> {

    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    public TabHelper tabHelper;
    /**
     * Whether all the tabs are in place; screens whose tabs come from loaded data set it once
     * they are.
     */
    public boolean ready = false;

    /**
     * Adds the tabs' fragments known from the start.
     */
    public void addTabFragments() {
    }

    public String[] getTabTitles() {
        return new String[0];
    }

    /**
     * The tabs' fragments, in tab order: those the presenter keeps.
     */
    public List<Fragment> getFragments() {
        if (this.presenter instanceof PagedPresenter) {
            return ((PagedPresenter) this.presenter).getFragments();
        }
        return Collections.emptyList();
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        this.viewPager = (ViewPager) view.findViewById(R.id.paged_view_pager);
        this.tabHelper = new TabHelper((LinearLayout) view.findViewById(R.id.paged_tabs), new TabHelper.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        this.pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagedFragment.this.onPageSelected(position);
                onTabChanged(position);
            }
        });
        addTabFragments();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabHelper.setStringArray(getTabTitles());
        this.tabHelper.setSelected(0);
        onPrepared();
    }

    /**
     * The tabs known from the start are in place.
     */
    public void onPrepared() {
    }

    /**
     * The pager shows the page: its tab is drawn selected.
     */
    public void onPageSelected(int position) {
        if (this.viewPager.getCurrentItem() != position) {
            this.viewPager.setCurrentItem(position);
        }
    }

    public void onTabChanged(int position) {
        this.tabHelper.setSelected(position);
    }

    public boolean isRefreshEnabled() {
        return false;
    }
}
