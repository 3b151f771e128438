/*
 * Binds a list whose layout root is the list itself; inflate loads layout_recycleview with no
 * parent and unattached.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

/**
 * The recommended mods list: its root is the list itself.
 */
public final class RecommendModsListBinding extends ViewBinding {
    public CustomRecyclerView recyclerView;

    @Override
    public RecommendModsListBinding bind(View view, View container, int type) {
        // Uses the container when view is null; either must be a CustomRecyclerView or the cast
        // throws.
        recyclerView = (CustomRecyclerView) (view != null ? view : container);
        return this;
    }

    @Override
    public RecommendModsListBinding inflate(LayoutInflater inflater) {
        return (RecommendModsListBinding) inflate(inflater, R.layout.layout_recycleview, null, false);
    }

    @Override
    public View getView() {
        return recyclerView;
    }
}
