package app.ui.presenter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a screen of tabs: keeps the tabs' fragments, in tab order.
 */
public class PagedPresenter<V> extends BasePresenter<V> {

    private final List<Fragment> fragments = new ArrayList<>();

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
