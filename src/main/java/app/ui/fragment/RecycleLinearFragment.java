/*
 * Vertical-list variant of the paged list fragment that supplies a LinearLayoutManager, offset
 * scrolling and bottom-triggered paging. createLayoutManager returns the stored manager or builds
 * one. That manager prints layout exceptions instead of throwing them and caps the timed distance
 * of smooth scrolls at 3000 px. onRecyclerScrolledLoadMore calls loadMore once the last item is
 * fully visible while hasMore is set.
 */
package app.ui.fragment;

import android.graphics.PointF;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.presenter.PagedListPresenter;

import app.ui.holder.ViewBinding;

import com.dalbera.lib.bean.BaseBean;

public abstract class RecycleLinearFragment<Presenter extends PagedListPresenter,T extends BaseBean,VB extends ViewBinding> extends BaseListFragment<Presenter,T, LinearLayoutManager,VB> {

    private static final String TAG = RecycleLinearFragment.class.getSimpleName();

    @Override
    public void scrollToOffset(int position, int dp) {
        this.layoutManager.scrollToPositionWithOffset(position,dp);
    }

    @Override
    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public int getSpanCount() {
        // Zero selects the LinearLayoutManager branch in createLayoutManager.
        return 0;
    }

    @Override
    public LinearLayoutManager createLayoutManager(){
        // Returns the stored manager when one exists, so repeated calls don't build a second
        // manager.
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
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        // An exception during layout is printed and swallowed here instead of
                        // reaching the RecyclerView.
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    LinearSmoothScroller linearSmoothScroller =
                            new LinearSmoothScroller(context) {
                                @Override
                                public int calculateTimeForScrolling(int dx) {
                                    // Example: a 9000 px distance is timed as if it were 3000 px.
                                    if (dx > 3000)  dx = 3000;
                                    int res = super.calculateTimeForScrolling(dx);
                                    return res;
                                }

                                @Override
                                public PointF computeScrollVectorForPosition(int targetPosition) {
                                    // Reads the fragment's layoutManager field rather than this
                                    // instance, cast to LinearLayoutManager.
                                    return ((LinearLayoutManager)layoutManager).computeScrollVectorForPosition(targetPosition);
                                }
                            };
                    linearSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(linearSmoothScroller);
                }
            };
        }
    }

    public void scrollToPositionSmooth(int oldPosition) {
        if(layoutManager != null){
            // Passes a fresh RecyclerView.State; the linear manager's override ignores it and uses
            // only the position.
            layoutManager.smoothScrollToPosition(this.recyclerView, new RecyclerView.State(),oldPosition);
        }
    }


    @Override
    public void onRecyclerScrolledLoadMore(RecyclerView recyclerView, int dx, int dy) {
        if (hasMore) {
            // 判断是否滚动到底部
            boolean isBottom = layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
            if (isBottom) {
                this.loadMore();
            }
        }
    }
}
