package app.platform.common.home.mine.base;

import app.mine.view.MinePageView;
import app.ui.presenter.BasePresenter;

/**
 * Base of the "mine" page's presenter: the first show loads the user's data into the page, and a
 * user change loads it again.
 */
public class BaseMinePresenter<V extends MinePageView> extends BasePresenter<V> {

    /**
     * The fragment calls this once its views exist.
     */
    @Override
    public void initData() {
        onFirstShow();
    }

    public void onFirstShow() {
        loadData();
    }

    /**
     * Shows the signed-in user (or the signed-out header) on the page.
     */
    public void loadData() {
        if (isViewAttached()) {
            view.updateUserInfo();
        }
    }

    public void releaseResources() {
    }

    @Override
    public void onDestroy() {
        if (isViewAttached()) {
            releaseResources();
        }
        super.onDestroy();
    }
}
