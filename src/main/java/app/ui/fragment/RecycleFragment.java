/*
 * Base fragment that shows a paged list in a CustomRecyclerView and drives paging through its
 * presenter. initGenericType creates the adapter, and initRecyclerView binds it to the shared
 * items list, the layout manager and a scroll listener. Scrolling until the last item is fully
 * visible calls loadMore, which sets the loading flag and asks the presenter for the next page.
 * renderData then replaces or appends items, reads hasMore from the presenter and shows or hides a
 * footer loading view. onLoadFinished clears the loading flag so the next load can start.
 */
package app.ui.fragment;

import app.ui.base.listener.OnItemClickListener;
import app.ui.presenter.PagedListPresenter;
import app.view.ListDataView;
import app.core.lib.widget.recycler.BaseRecyclerAdapter;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.widget.recycler.BottomLoadingView;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecycleView的Fragment
 */
public abstract class RecycleFragment<Presenter extends PagedListPresenter, T ,A extends BaseRecyclerAdapter<T>> extends BaseFragment<Presenter> implements ListDataView<T> , OnItemClickListener<T>{

    public CustomRecyclerView recyclerView = null;
    /**
     * Handed to the adapter by setItems in initRecyclerView; renderData only clears and appends in
     * place and never replaces this reference.
     */
    public List<T>      items               = new ArrayList<>();
    public A            adapter             = null;
    public LinearLayoutManager  layoutManager       = null;

    /**
     * Read only in initRecyclerView, so setSmoothScrollEnabled must be called before the views are
     * initialised to take effect.
     */
    public boolean  smoothScrollEnabled = false;

    /**
     * Mirrors the presenter's hasNextPage after each page; it gates scroll-triggered loading and
     * decides whether the footer is shown.
     */
    public boolean           hasMore     = false;
    public String            keyword     = "";
    /**
     * Set by loadMore and cleared in onLoadFinished, so a second next-page request is dropped
     * while one is pending; renderData also uses it to tell an appended page from an initial first
     * page.
     */
    public boolean           loading     = false;
    /**
     * Created on the first showLoadingView call and reused afterwards.
     */
    public BottomLoadingView loadingView = null;

    public OnItemClickListener<T> itemClickListener = null;

    @Override
    public boolean isListFragment() {  return true;  }

    @Override
    public int getStatusViewId() {  return R.id.layout_recycleview;   }

    @Override
    public int getLayoutId() {
        // Side effect: a positive swipe-refresh id also turns on pull refresh in the presenter, so
        // the presenter must exist before the layout id is requested.
        if(getSwipeRefreshId() > 0){
            this.presenter.setPullRefresh(true);
        }
        return getSwipeRefreshId() > 0 ? R.layout.layout_recycleview_pull : R.layout.layout_recycleview;
    }

    @Override
    public void onItemClick(View view, int position, T item) {
        if(this.itemClickListener != null){
            this.itemClickListener.onItemClick(view,position,item);
        }
    }

    /**
     * 设置点击事件
     * @param clickListener 监听
     */
    public void setItemClickListener(OnItemClickListener<T> clickListener){
        this.itemClickListener = clickListener;
    }

    /**
     * 设置关键字
     * @param keyword 关键字
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    /**
     * 获取RecyclerView的ID
     * @return 返回资源ID
     */
    public int getRecyclerViewId(){  return R.id.layout_recycleview;  };

    /**
     * 初始化控件
     * @param rootView 根视图
     * @param inflater 布局填充器
     */
    @Override
    public void initRecyclerView(View rootView, LayoutInflater inflater) {
        super.initRecyclerView(rootView, inflater);
        // The cast requires the layout to hold a CustomRecyclerView under getRecyclerViewId().
        this.recyclerView = (CustomRecyclerView) rootView.findViewById(this.getRecyclerViewId());
        // Hook runs after recyclerView is found but before the layout manager and adapter are
        // attached.
        this.onInitViews();
        if(this.adapter != null){
            //绑定要显示的数据
            this.adapter.setItems(this.items);
        }
        // Stored in the field because the smooth scroller and onRecyclerScrolled read
        // layoutManager directly.
        this.layoutManager = this.getLayoutManager();
        this.layoutManager.setSmoothScrollbarEnabled(smoothScrollEnabled);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // 滚动监听
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    public void  onInitViews(){

    }

    /**
     * 获取LinearLayoutManager
     * @return LinearLayoutManager
     */
    public LinearLayoutManager getLayoutManager(){
        // Returns the stored manager once initRecyclerView has set one; otherwise a positive span
        // count builds a GridLayoutManager, and zero or less builds a LinearLayoutManager.
        if(this.layoutManager != null){  return this.layoutManager; }
        if (this.getSpanCount() > 0) {
            return new GridLayoutManager(this.context, this.getSpanCount(), this.getOrientation(), false) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    super.smoothScrollToPosition(recyclerView, state, position);
                }
            };
        } else {
            return new LinearLayoutManager(this.context, this.getOrientation(), false) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    LinearSmoothScroller linearSmoothScroller =
                            new LinearSmoothScroller(context) {
                                @Override
                                public int calculateTimeForScrolling(int dx) {
                                    // Caps the distance used to time the scroll at 3000 px, so a
                                    // long jump takes no longer than a 3000 px scroll; for example
                                    // dx 12000 is timed as 3000.
                                    if (dx > 3000)  dx = 3000;
                                    int res = super.calculateTimeForScrolling(dx);
                                    return res;
                                }

                                @Override
                                public PointF computeScrollVectorForPosition(int targetPosition) {
                                    // Delegates to the fragment's layoutManager field, which
                                    // initRecyclerView set to this same manager.
                                    return layoutManager.computeScrollVectorForPosition(targetPosition);
                                }
                            };
                    linearSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(linearSmoothScroller);
                }
            };
        }
    }

    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    public int getSpanCount() {
        return 0;
    }

    /**
     * 是否给适配器设置点击监听
     * @return true 设置 、 false 不设置
     */
    public boolean isAdapterBound(){   return false;   }

    /**
     * RecyclerView的滚动监听
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll event, however small, goes to onRecyclerScrolled, which does the bottom
            // check.
            onRecyclerScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Hook called from onRequestStart before a request for page 2 or later that is not a refresh;
     * empty by default.
     */
    public void onLoadMoreStart(boolean isFirstPage) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adapter != null){
            // Lets the adapter release its own resources when the fragment is destroyed.
            this.adapter.onDestroy();
        }
    }

    @Override
    public void renderData(EntityResponseBean<ArrayDataBean<T>> entityResponse,boolean removeAfter) {
        // A refresh, or page 1 reached without loadMore having set loading, replaces the list: the
        // hook sees the incoming page first, then the old items are dropped.
        if(this.presenter.isRefresh() || (this.presenter.getCurrentPage() == 1 && !loading)){
            this.onBeforeAddItems(entityResponse.data.list);
            this.items.clear();
        }
        // Example: with 20 items shown and a next page of 10, startIndex is 20, and after addAll a
        // range insert of 10 items at position 20 follows.
        int startIndex = this.items.size();
        this.items.addAll(entityResponse.data.list);
        if(this.presenter.isRefresh() || (this.presenter.getCurrentPage() == 1 && !loading)){
            if(this.adapter != null){
                // A replacement needs a full rebind because the old rows were removed.
                this.adapter.notifyDataSetChanged();
            }
        }else {
            this.notifyItemChangedAt(startIndex);
        }
        this.hasMore = this.presenter.hasNextPage();
        checkEmpty();
        this.hasMore = this.presenter.hasNextPage();
        // While a next page remains, the footer is added or shown again; after the last page it is
        // hidden.
        if(this.hasMore){
            this.showLoadingView();
        }else {
            this.hideLoadingView();
        }
    }

    @Override
    public void checkEmpty() {
        // Chooses between the empty view, with getEmptyText(), and the content view from the items
        // list alone.
        if(this.items.isEmpty()){
            this.showEmptyView(this.getEmptyText());
        }else {
            this.showContentView();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Hook given the incoming page before the current items are cleared; empty by default.
     */
    public void onBeforeAddItems(List<T> itemList) {}

    public void notifyItemChangedAt(int startIndex){
        // Sends a range insert only when items existed before the append; a startIndex of 0
        // notifies nothing here.
        if(startIndex > 0){
            this.adapter.notifyItemRangeInserted(startIndex, this.items.size() - startIndex);
        }
    }

    @Override
    public void onDataReceived(EntityResponseBean<ArrayDataBean<T>> entityResponse) {
        // Shows the load-fail view only for a first-page callback that comes neither from a
        // refresh nor from loadMore; otherwise it does nothing.
        if(!this.presenter.isRefresh() && this.presenter.getCurrentPage() == 1 && !loading){
            this.showLoadFailView();
        }
    }

    public CharSequence getEmptyText() {
        // Default message that checkEmpty passes to showEmptyView.
        return "";
    }

    public void showLoadingView() {
        if(this.loadingView == null){
            // Inflated without a parent because the recycler adds it as a footer; a tap on it
            // calls loadMore through LoadMoreClickListener.
            loadingView = (BottomLoadingView) this.inflater.inflate(R.layout.layout_bottom_view,null);
            loadingView.setOnClickListener(new LoadMoreClickListener(this));
            this.recyclerView.addFooterView(loadingView);
        }else {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if(this.loadingView != null){
            // Setting GONE instead of removing the view keeps the footer attached for the next
            // showLoadingView.
            this.loadingView.setVisibility(View.GONE);
        }
    }

    public void loadMore(){
        // The flag drops repeated calls from scroll events and footer taps until onLoadFinished
        // clears it.
        if (!this.loading) {
            this.loading = true;
            this.requestNextPage();
        }
    }

    public void requestNextPage(){
        if(loadingView != null){
            // Clears the footer's fail state before a new request starts.
            loadingView.setShowLoadFail(false);
        }
        this.presenter.loadNextPage();
    }

    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (hasMore) {
            // 判断是否滚动到底部
            boolean isBottom = layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
            if (isBottom) {
                this.loadMore();
            }
        }
    }

    public void applyDividerHeight() {
        // The common_line_large dimension is read already converted to pixels.
        recyclerView.setDividerHeightPx(LibApplication.instance.getResources().getDimensionPixelSize(R.dimen.common_line_large));
    }

    /**
     * 设置分割线高度
     * @param dp dp
     */
    public void setDividerHeight(float dp){
        // Calls made before initRecyclerView has found the recycler view are ignored.
        if(this.recyclerView != null){
            recyclerView.setDividerHeight(dp);
        }
    }
    /**
     * 滚动到指定位置
     * @param position 位置
     */
    public void scrollToPositionWithOffset(int position,int dp){
        // Requires the layoutManager that initRecyclerView stores.
        this.layoutManager.scrollToPositionWithOffset(position,dp);
    }

    /**
     * 设置水平分割线
     * @param drawable 分割线Drawable
     */
    public void setHorizontalDivider(Drawable drawable){
        if(this.recyclerView != null){
            recyclerView.setHorizontalDrawable(drawable);
        }
    }

    /**
     * 设置垂直分割线
     * @param drawable 分割线Drawable
     */
    public void setVerticalDivider(Drawable drawable){
        if(this.recyclerView != null){
            recyclerView.setVerticalDrawable(drawable);
        }
    }


    @Override
    public List<T> getItems() {  return this.items; }

    public void setSmoothScrollEnabled(boolean scrollEnabled){
        this.smoothScrollEnabled = scrollEnabled;
    }

    @Override
    public void initGenericType(Class clz) throws Exception {
        // Adapter classes are built here through their no-argument constructor and are not passed
        // to the superclass; any other generic type goes to super.
        if(BaseRecyclerAdapter.class.isAssignableFrom(clz)){
            adapter = (A) clz.newInstance();
            // Registers this fragment only when isAdapterBound() returns true, which it does not
            // by default; onItemClick then forwards to itemClickListener.
            if(this.isAdapterBound()){
                //设置点击监听
                this.adapter.setOnItemClickListener(this);
            }
            return;
        }
        super.initGenericType(clz);
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if(this.adapter != null && this.adapter.onBackPressed()){
            result = true;
        }
        // The adapter gets the back press first; if it consumes it, the || short-circuits and
        // super.onBackPressed() is not called.
        return result || super.onBackPressed();
    }

    @Override
    public void onLoadFinished(EntityResponseBean<ArrayDataBean<T>> ignore) {
        // Ends any pull-to-refresh animation.
        if(this.refreshLayout != null){
            this.refreshLayout.setRefreshing(false);
        }
        // Clearing the flag lets loadMore request the next page again.
        this.loading = false;
    }

    @Override
    public void scrollToTop(){
        this.recyclerView.scrollToPosition(0);
    }

    public void smoothScrollToTop(){
        if(this.recyclerView != null){
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRequestStart() {
        // Fires the load-more hook only for page 2 or later outside a refresh.
        if (!this.presenter.isRefresh() && this.presenter.getCurrentPage() > 1) {
            onLoadMoreStart(false);
        }
    }
}
