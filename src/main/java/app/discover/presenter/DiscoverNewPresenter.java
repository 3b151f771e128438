package app.discover.presenter;

import app.discover.fragment.DiscoverNewFragment;
import app.ui.presenter.PagedPresenter;

/**
 * Keeps the discover page's tabs (featured, category, rank).
 */
public class DiscoverNewPresenter extends PagedPresenter<DiscoverNewFragment> {
}
