/*
 * Tracks paging state for a list screen and relays request results to the attached ListDataView.
 * Requests that return a paged ArrayDataBean go through arrayCallback, which copies the page
 * counters into currentPage, totalPage and totalCount before rendering. Requests that return a
 * plain List go through listCallback, which wraps the list into an ArrayDataBean and hands it on
 * to arrayCallback. View calls made after a result are skipped once the activity is null or
 * finishing. The inherited loading flag is cleared by onLoadFinished or by a failure.
 */
package app.ui.presenter;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;

import app.core.lib.network.callback.DataCallback;
import app.view.ListDataView;

import java.util.List;

/**
 * 分页列表
 */
public class PagedListPresenter<IModelImp extends ListDataView, T>
    extends BasePresenter<IModelImp> implements ListDataView<T> {


    /**
     * 请求封装返回
     */
    private EntityResponseBean<ArrayDataBean<T>> response = new EntityResponseBean.Builder<ArrayDataBean<T>>().build();
    
    /**
     * 当前页码
     */
    public int currentPage = 1;

    /**
     * 总页数
     */
    public int totalPage = 1;

    /**
     * 总条数
     */
    public int totalCount = 0;

    /**
     * 是否有更多条目
     */
    public boolean hasMore = true;

    /**
     * 列表回调
     */
    public DataCallback<ArrayDataBean<T>> arrayCallback = new DataCallback<ArrayDataBean<T>>() {

        // Tells the view through the presenter that a request is starting.
        @Override
        public void onStart() {
            super.onStart();
            PagedListPresenter.this.onRequestStart();
        }

        @Override
        public void onFailure(EntityResponseBean<ArrayDataBean<T>> response) {
            super.onFailure(response);
            // Only failure clears loading here; success clears it later through renderData and
            // onLoadFinished, and only while the activity is alive.
            loading = false;
        }

        @Override
        public void onSuccess(EntityResponseBean<ArrayDataBean<T>> response) {
            super.onSuccess(response);
            // The page counters are taken from the server payload before rendering, so hasNextPage
            // and loadNextPage see the new page; this needs response.data to be non-null.
            currentPage = response.data.currentPage;
            totalPage = response.data.totalPage;
            totalCount = response.data.totalCount;
            // The current loading flag is passed as the view's clear argument.
            renderData(response, loading);
        }

        @Override
        public void onError(EntityResponseBean<ArrayDataBean<T>> response) {
            // An error carries no list, so a fresh ArrayDataBean repeats the last known page
            // counters and the view gets those instead of zeros; this path uses onDataReceived,
            // not renderData.
            response.data = new ArrayDataBean<>();
            response.data.currentPage = currentPage;
            response.data.totalPage = totalPage;
            response.data.totalCount = totalCount;
            onDataReceived(response);
        }

    };

    /**
     * 适配返回列表数据
     */
    public DataCallback<List<T>> listCallback = new ListCallback();

    /**
     * 列表回调
     */
    private class ListCallback extends DataCallback<List<T>> {
        @Override
        public void onStart() {
            super.onStart();
            PagedListPresenter.this.onRequestStart();
        }

        /**
         * Forwards the presenter's shared response object rather than the incoming one, so
         * arrayCallback.onError replaces that shared object's data each time.
         */
        @Override
        public void onFailure(EntityResponseBean<List<T>> response) {
            arrayCallback.onFailure(PagedListPresenter.this.response);
        }

        @Override
        public void onSuccess(EntityResponseBean<List<T>> response) {
            super.onSuccess(response);
            // Success unwraps the list and converts it into the paged shape through
            // deliverPageList.
            onListResponse(response);
        }

        @Override
        public void onError(EntityResponseBean<List<T>> response) {
            arrayCallback.onError(PagedListPresenter.this.response);
        }
    }

    /**
     * 展示错误
     *
     * @param msg 自定义提示
     */
    public void showErrorMessage(String msg) {
        // Builds an error response that carries only msg; arrayCallback.onError then fills in the
        // current page counters and passes it to onDataReceived.
        EntityResponseBean<ArrayDataBean<T>> response = new EntityResponseBean<>();
        response.msg = msg;
        this.arrayCallback.onError(response);
    }

    /**
     * 请求完成
     */
    public void onListResponse(EntityResponseBean<List<T>> response) {
        List<T> types = response.data;
        deliverPageList(types);
    }

    /**
     * 解析列表数据
     *
     * @param list 原始列表
     */
    public void deliverPageList(List<T> list) {
        // The builder's setList wraps the raw list into an ArrayDataBean, and
        // arrayCallback.onSuccess then copies whatever page counters it holds into this presenter.
        EntityResponseBean<ArrayDataBean<T>> response = new EntityResponseBean.Builder<ArrayDataBean<T>>()
            .setList(list).build();
        arrayCallback.onSuccess(response);
    }

    /**
     * 仅返回列表数据到回调
     *
     * @param list 原始列表
     */
    public void deliverList(List<T> list) {
        EntityResponseBean<ArrayDataBean<T>> response = new EntityResponseBean.Builder<ArrayDataBean<T>>()
            .setList(list).build();
        arrayCallback.onSuccess(response);
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void loadNextPage() {
        // For example, with currentPage 2 this asks loadPage for page 3.
        loadPage(currentPage + 1);
    }

    /**
     * 加载对应的page数据
     */
    public void loadPage(int page) {
        // Without an attached view the call does nothing.
        if (isViewAttached()) {
            requestData();
        }
    }

    public boolean hasNextPage() {
        // For example, currentPage 2 with totalPage 3 gives true, and 3 of 3 gives false.
        return currentPage < totalPage;
    }

    @Override
    public void refresh() {
        // Any exception thrown while starting the reload becomes an error result with an empty
        // message, which reaches the view through onDataReceived.
        try {
            loadPage(1);
        } catch (Exception e) {
            showErrorMessage("");
        }
    }

    @Override
    public void onRequestStart() {
        view.onRequestStart();
    }

    @Override
    public void onDataReceived(EntityResponseBean<ArrayDataBean<T>> response) {
        // When the activity is gone, onLoadFinished is skipped as well, so loading keeps its
        // value.
        if (this.activity != null && !activity.isFinishing()) {
            // A null payload is replaced with an empty bean stamped with currentPage, so the view
            // never receives null data from here.
            if (response.data == null) {
                response.data = new ArrayDataBean<>();
                response.data.currentPage = currentPage;
            }
            view.onDataReceived(response);
            onLoadFinished(response);
        }
    }

    @Override
    public void renderData(EntityResponseBean<ArrayDataBean<T>> response, boolean clear) {
        if (this.activity != null && !activity.isFinishing()) {
            view.renderData(response, clear);
            onLoadFinished(response);
        }
    }

    @Override
    public void onLoadFinished(EntityResponseBean<ArrayDataBean<T>> response) {
        // loading is reset only inside this guard.
        if (this.activity != null && !activity.isFinishing()) {
            view.onLoadFinished(response);
            loading = false;
        }
    }

    @Override
    public void dismissLoading() {
        view.dismissLoading();
    }

    @Override
    public List<T> getItems() {
        return view.getItems();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void detach() {
        view.detach();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        // A total of 0 is stored back as 1, so an empty list still counts as one page; hasNextPage
        // reads the raw field and does not get this adjustment.
        if (totalPage == 0) {
            totalPage = 1;
        }
        return totalPage;
    }
}
