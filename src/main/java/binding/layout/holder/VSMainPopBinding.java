/*
 * Binds the toolbox, whose layout root is itself the VSMainPopLayout; bindView ignores the
 * container and view type it is given.
 */
package binding.layout.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout;

import app.ui.holder.ViewBinding;

/**
 * The virtual space's toolbox, whose root is the pop itself.
 */
public final class VSMainPopBinding extends ViewBinding {
    public VSMainPopLayout popView;

    @Override
    public View getView() {
        return this.popView;
    }

    @Override
    public VSMainPopBinding bindView(View view, View container, int viewType) {
        // A null view is stored as null; a view of any other class throws ClassCastException.
        this.popView = (VSMainPopLayout) view;
        return this;
    }

    @Override
    public VSMainPopBinding inflate(LayoutInflater inflater) {
        return (VSMainPopBinding) this.inflate(inflater, R.layout.fragment_vs_main_layout_pop, null, false);
    }
}
