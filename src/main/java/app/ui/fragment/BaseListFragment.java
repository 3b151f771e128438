package app.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.R;
import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.widget.recycler.BottomLoadingView;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.base.listener.OnItemClickListener;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ViewBinding;
import app.ui.presenter.PagedListPresenter;
import app.view.ListDataView;

/**
 * A paged list screen whose layout is a view binding: it owns the list's adapter, whose rows it
 * makes through getItemLayout and createItemHolder, shows the pages its presenter loads and asks
 * for the next page when the list is scrolled to its end. The binding's layout holds the list
 * (R.id.layout_recycleview); without a binding the plain list layout is used.
 */
public abstract class BaseListFragment<Presenter extends PagedListPresenter, T, LM extends LinearLayoutManager, VB extends ViewBinding>
        extends BaseMvpFragment<Presenter, VB> implements ListDataView<T>, OnItemClickListener<T> {

    public CustomRecyclerView recyclerView = null;
    public List<T> dataList = new ArrayList<>();
    public BaseRecyclerAdapter<T> adapter = new ListAdapter();
    public LM layoutManager = null;
    public BottomLoadingView loadingView = null;
    /**
     * The closing tip under the last page, on screens that put one there (showBottomTip).
     */
    public BottomLoadingView bottomView = null;

    public boolean hasMore = false;
    public boolean loading = false;
    /**
     * Set once a page has been shown.
     */
    public boolean loaded = false;

    public abstract BaseRecyclerHolder createItemHolder(View view, int viewType);

    public abstract int getItemLayout(Context context, int viewType);

    public abstract LM createLayoutManager();

    public abstract void scrollToOffset(int position, int dp);

    /**
     * A list bean's own view type (BaseBean.getViewType()); 0 for other items.
     */
    public int getItemType(int position) {
        T item = this.dataList.get(position);
        return item instanceof BaseBean ? ((BaseBean) item).getViewType() : 0;
    }

    /**
     * Rows the screen puts above its items; a list with header rows does not count as empty.
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * False turns off the pull-to-refresh of the screen's refresh layout.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * False keeps the list to its first page.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    public int getSpanCount() {
        return 0;
    }

    @Override
    public boolean isListFragment() {
        return true;
    }

    @Override
    public int getStatusViewId() {
        return R.id.layout_recycleview;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (this.binding == null) {
            return inflater.inflate(R.layout.layout_recycleview, container, false);
        }
        return super.createContentView(inflater, container);
    }

    @Override
    public void initRecyclerView(View rootView, LayoutInflater inflater) {
        super.initRecyclerView(rootView, inflater);
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(this.isRefreshEnabled());
        }
        this.recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.layout_recycleview);
        this.adapter.setItems(this.dataList);
        this.adapter.setOnItemClickListener(this);
        this.layoutManager = this.createLayoutManager();
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRecyclerScrolledLoadMore(recyclerView, dx, dy);
            }
        });
    }

    public void onRecyclerScrolledLoadMore(RecyclerView recyclerView, int dx, int dy) {
    }

    public List<T> getDataList() {
        return this.dataList;
    }

    @Override
    public List<T> getItems() {
        return this.dataList;
    }

    @Override
    public void onItemClick(View view, int position, T item) {
    }

    /**
     * Loads the first page.
     */
    public void loadData() {
        this.presenter.refresh();
    }

    /**
     * Shows the pull-to-refresh spinner, when the screen has one, and loads the first page.
     */
    public void startLoading() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
        }
        loadData();
    }

    /**
     * Empties the list and shows the loading view, before the first page is asked for again (e.g.
     * in another language).
     */
    public void reloadPage() {
        this.dataList.clear();
        this.adapter.notifyDataSetChanged();
        hideLoadingView();
        showLoading();
    }

    /**
     * The loading flag blocks a second page request until onLoadFinished clears it.
     */
    public void loadMore() {
        if (!this.loading && this.isLoadMoreEnabled()) {
            this.loading = true;
            if (this.loadingView != null) {
                this.loadingView.setShowLoadFail(false);
            }
            this.presenter.loadNextPage();
        }
    }

    @Override
    public void renderData(EntityResponseBean<ArrayDataBean<T>> response, boolean clear) {
        boolean firstPage = this.presenter.isRefresh() || (this.presenter.getCurrentPage() == 1 && !this.loading);
        if (firstPage) {
            this.dataList.clear();
        }
        this.dataList.addAll(response.data.list);
        this.adapter.notifyDataSetChanged();
        this.hasMore = this.presenter.hasNextPage() && this.isLoadMoreEnabled();
        checkEmpty();
        onLoadSuccess(response.data.list);
        showLoadingView();
        if (!this.hasMore) {
            onLoadNoMore();
        }
    }

    /**
     * A page was shown; items are the page's own rows.
     */
    public void onLoadSuccess(List<T> items) {
        this.loaded = true;
    }

    /**
     * The last page is shown: the footer goes away and the screen's closing tip is put up.
     */
    public void onLoadNoMore() {
        hideLoadingView();
        showBottomTip();
    }

    @Override
    public void onDataReceived(EntityResponseBean<ArrayDataBean<T>> response) {
        if (!this.presenter.isRefresh() && this.presenter.getCurrentPage() == 1 && !this.loading) {
            showLoadFailView();
        } else if (this.loadingView != null) {
            this.loadingView.setShowLoadFail(true);
        }
    }

    @Override
    public void onLoadFinished(EntityResponseBean<ArrayDataBean<T>> response) {
        dismissLoading();
        this.loading = false;
    }

    @Override
    public void checkEmpty() {
        if (this.dataList.isEmpty() && this.getHeaderCount() == 0) {
            onDataEmpty();
        } else {
            hideEmpty();
        }
    }

    public void onDataEmpty() {
        showEmptyView(getEmptyText());
        if (this.statusTextView != null) {
            this.statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyIconRes(), 0, 0);
        }
    }

    /**
     * Called once the last page is shown; screens put their closing tip under the list here.
     */
    public void showBottomTip() {
    }

    public void hideEmpty() {
        showContentView();
    }

    public CharSequence getEmptyText() {
        return "";
    }

    /**
     * The picture shown above the empty text; 0 for none.
     */
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The footer is added once, then only shown again; a tap on it retries loadMore().
     */
    public void showLoadingView() {
        if (this.loadingView == null) {
            this.loadingView = (BottomLoadingView) this.inflater.inflate(R.layout.layout_bottom_view, null);
            this.loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            this.recyclerView.addFooterView(this.loadingView);
        }
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToTop() {
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean onBackPressed() {
        return this.adapter.onBackPressed() || super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter.onDestroy();
    }

    /**
     * The list's adapter: rows come from the fragment.
     */
    public class ListAdapter extends BaseRecyclerAdapter<T> {

        @Override
        public BaseRecyclerHolder createHolder(View view, int viewType) {
            return createItemHolder(view, viewType);
        }

        @Override
        public int getLayoutId(Context context, int viewType) {
            return getItemLayout(context, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }
    }
}
