/*
 * Binds the virtual-space tab from fragment_home_vs: its frame and loading view by id, and its
 * toolbox through a nested VSMainPopBinding.
 */
package binding.layout.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalbera.plugin.virtual_space.ui.R;

import app.ui.holder.ViewBinding;

/**
 * The virtual-space tab: the frame that holds the app grid, the loading view and the toolbox.
 */
public final class VSBinding extends ViewBinding {
    public View root;
    public FrameLayout frame;
    public View loadingView;
    public VSMainPopBinding popLayout;

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public VSBinding bindView(View view, View container, int viewType) {
        this.root = view;
        this.frame = view.findViewById(R.id.fragment_home_vs_frame);
        this.loadingView = view.findViewById(R.id.loading_view);
        // The toolbox gets its own binding, with this tab's root as container and view type 0.
        // That binding casts the found view to VSMainPopLayout, so a view of another type under
        // that id throws ClassCastException.
        this.popLayout = new VSMainPopBinding().bindView(view.findViewById(R.id.fragment_vs_main_layout_pop), view, 0);
        return this;
    }

    @Override
    public VSBinding inflate(LayoutInflater inflater) {
        return (VSBinding) this.inflate(inflater, R.layout.fragment_home_vs, null, false);
    }
}
