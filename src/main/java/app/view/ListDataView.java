package app.view;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;

import java.util.List;

/**
 * What a paged list screen and its presenter say to each other. The presenter passes each call on
 * to its view; the view (a list fragment) draws the pages and asks for the next one.
 */
public interface ListDataView<T> {

    void loadNextPage();

    void refresh();

    void onRequestStart();

    /**
     * A page failed: the response carries the last known page counters and no items.
     */
    void onDataReceived(EntityResponseBean<ArrayDataBean<T>> response);

    /**
     * A page arrived.
     */
    void renderData(EntityResponseBean<ArrayDataBean<T>> response, boolean clear);

    /**
     * Called after every page request, whether it succeeded or failed.
     */
    void onLoadFinished(EntityResponseBean<ArrayDataBean<T>> response);

    void dismissLoading();

    List<T> getItems();

    void detach();
}
