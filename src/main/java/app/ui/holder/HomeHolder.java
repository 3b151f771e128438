/*
 * Pairs the home feed's SwipeRefreshLayout root with the CustomRecyclerView found inside it by the
 * layout_recycleview id.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

/**
 * The home feed's layout: its list inside a pull-to-refresh layout.
 */
public final class HomeHolder extends ViewBinding {
    public SwipeRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;

    @Override
    public HomeHolder bind(View view, View container, int type) {
        // The root must be the SwipeRefreshLayout. getView returns this wrapper rather than the
        // list, so whoever attaches the binding adds the refresh layout.
        refreshLayout = (SwipeRefreshLayout) (view != null ? view : container);
        recyclerView = (CustomRecyclerView) refreshLayout.findViewById(R.id.layout_recycleview);
        return this;
    }

    @Override
    public HomeHolder inflate(LayoutInflater inflater) {
        return (HomeHolder) inflate(inflater, R.layout.layout_recycleview_pull, null, false);
    }

    @Override
    public View getView() {
        return refreshLayout;
    }
}
