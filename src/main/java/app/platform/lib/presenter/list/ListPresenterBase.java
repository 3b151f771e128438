package app.platform.lib.presenter.list;

import app.ui.presenter.BasePresenter;

/**
 * Base of the presenters of the pages that hold lists.
 */
public class ListPresenterBase<V> extends BasePresenter<V> {
}
