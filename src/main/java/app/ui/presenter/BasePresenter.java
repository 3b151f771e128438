package app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalbera.lib.bean.EntityResponseBean;

import app.ui.fragment.BaseFragment;

/**
 * Base of the screens' presenters. The fragment that owns it sets activity and context, attaches
 * itself as the view, and hands over its arguments in onCreate.
 */
public class BasePresenter<V> {

    public V view;
    public Activity activity;
    public Context context;

    /**
     * True while a request of this presenter is running.
     */
    public boolean loading = false;

    /**
     * The screen refreshes by pulling down; set by the list fragment that uses a refresh layout.
     */
    public boolean pullRefresh = false;

    /**
     * A response is usable when it arrived with its data.
     */
    public static boolean isSuccess(EntityResponseBean<?> response) {
        return response != null && response.data != null;
    }

    public void attach(V view) {
        this.view = view;
    }

    public boolean isViewAttached() {
        return this.view != null;
    }

    public void onCreate(Bundle arguments) {
    }

    /**
     * Called once the view exists: loads the screen's data.
     */
    public void initData() {
        refresh();
    }

    /**
     * Starts the request that loads the screen's data; presenters with data override it.
     */
    public void requestData() {
    }

    public void refresh() {
        requestData();
    }

    public void loadNextPage() {
        requestData();
    }

    public void setPullRefresh(boolean pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    /**
     * True while the view's pull-to-refresh is spinning, that is from the pull until its page has
     * been drawn.
     */
    public boolean isRefresh() {
        return this.view instanceof BaseFragment && ((BaseFragment) this.view).isRefreshing();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        this.view = null;
    }
}
