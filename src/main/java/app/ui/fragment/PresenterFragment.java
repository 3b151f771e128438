package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.presenter.BasePresenter;

/**
 * A screen run by its presenter alone; without a layout of its own (getLayoutId() 0) it shows an
 * empty view, e.g. behind the dialog it opens.
 */
public abstract class PresenterFragment<Presenter extends BasePresenter> extends BaseFragment<Presenter> {

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        return this.getLayoutId() == 0 ? new View(inflater.getContext()) : super.createRootView(inflater, container);
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The kind of page, for the statistics; 0 for a plain page.
     */
    public int getPageType() {
        return 0;
    }
}
