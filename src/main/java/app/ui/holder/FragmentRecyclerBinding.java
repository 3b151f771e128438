/*
 * Binds layout_recycleview, whose root is cast straight to CustomRecyclerView and returned by
 * getView, so the list is both the binding's only field and its view.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import com.dalbera.lib.R;
import com.dalbera.lib.widget.recycler.CustomRecyclerView;

/**
 * The plain list layout: its root is the list itself.
 */
public final class FragmentRecyclerBinding extends ViewBinding {
    public CustomRecyclerView recyclerView;

    @Override
    public FragmentRecyclerBinding bind(View view, View container, int type) {
        // A null view falls back to container; with both null, the field stays null.
        recyclerView = (CustomRecyclerView) (view != null ? view : container);
        return this;
    }

    @Override
    public FragmentRecyclerBinding inflate(LayoutInflater inflater) {
        return (FragmentRecyclerBinding) inflate(inflater, R.layout.layout_recycleview, null, false);
    }

    @Override
    public View getView() {
        return recyclerView;
    }
}
