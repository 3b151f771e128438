/*
 * Binds the interactive ad page from fragment_interact_ad, keeping only its root and close button.
 */
package binding.layout.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

import app.ui.holder.ViewBinding;

/**
 * The interactive ad page: the web page goes under its close button.
 */
public final class InteractBinding extends ViewBinding {
    public View root;
    public TextView closeView;

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public InteractBinding bindView(View view, View container, int viewType) {
        this.root = view;
        // Only the close button is looked up; it is null if the layout has no view with that id.
        this.closeView = view.findViewById(R.id.close_view);
        return this;
    }

    @Override
    public InteractBinding inflate(LayoutInflater inflater) {
        return (InteractBinding) this.inflate(inflater, R.layout.fragment_interact_ad, null, false);
    }
}
