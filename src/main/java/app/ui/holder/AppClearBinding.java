/*
 * Gives the cleaner screen its header views and action button, looked up by id in the inflated
 * fragment_app_clear layout; the list named in the class comment is not kept by this binding.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.android.widget.clear.ClearSizeView;
import com.dalbera.lib.R;

/**
 * Binds fragment_app_clear: the coloured header with the size found and the notice line, the list
 * (R.id.layout_recycleview) and the stop/clear button.
 */
public final class AppClearBinding extends ViewBinding {
    public View root;
    public View clearBackground;
    public ClearSizeView clearSizeView;
    public TextView noticeText;
    public TextView actionButton;

    @Override
    public AppClearBinding bind(View view, View container, int type) {
        this.root = view != null ? view : container;
        this.clearBackground = this.root.findViewById(R.id.fragment_app_clear_background);
        // The size view must be a ClearSizeView in the layout, or the cast throws a
        // ClassCastException; the background is kept as a plain View, so any view type works for
        // it.
        this.clearSizeView = (ClearSizeView) this.root.findViewById(R.id.fragment_app_clear_size);
        this.noticeText = (TextView) this.root.findViewById(R.id.fragment_app_clear_notice);
        this.actionButton = (TextView) this.root.findViewById(R.id.fragment_app_clear_action);
        return this;
    }

    @Override
    public AppClearBinding inflate(LayoutInflater inflater) {
        return (AppClearBinding) inflate(inflater, R.layout.fragment_app_clear, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
