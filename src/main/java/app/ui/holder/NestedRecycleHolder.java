/*
 * Binds a recycler view layout wrapped in a NestedScrollableFrameLayout and delegates the inner
 * list to a FragmentRecyclerBinding. bind takes the root and passes the subtree under
 * layout_recycleview to a new helper. getView and getType come first in the class but return the
 * frame and 1 as the other holders do.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.custom.scroll.NestedScrollableFrameLayout;

public final class NestedRecycleHolder extends ViewBinding {
    public NestedScrollableFrameLayout scrollFrame;
    public FragmentRecyclerBinding recycleHelper;

    @Override
    public View getView() {
        return scrollFrame;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public NestedRecycleHolder bind(View newView, View container, int type) {
        scrollFrame = (NestedScrollableFrameLayout) (newView != null ? newView : container);

        // Searched in the frame's subtree; if the id is absent, null goes to the helper's bind.
        View view = scrollFrame.findViewById(R.id.layout_recycleview);
        recycleHelper = (FragmentRecyclerBinding) new FragmentRecyclerBinding().bind(view);
        return this;
    }

    @Override
    public NestedRecycleHolder inflate(LayoutInflater inflater) {
        // The default layout comes from com.dalbera.lib.R, the same R that supplies the inner list
        // id.
        return inflate(inflater, R.layout.layout_recycleview_nest);
    }

    @Override
    public NestedRecycleHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public NestedRecycleHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public NestedRecycleHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        return bind(newView, container, 0);
    }
}
