package app.ui.presenter;

/**
 * A presenter that loads its screen's data when the screen is first shown.
 */
public class BasePresenter2<V> extends BasePresenter<V> {

    @Override
    public void initData() {
        onFirstShow();
    }

    public void onFirstShow() {
    }
}
