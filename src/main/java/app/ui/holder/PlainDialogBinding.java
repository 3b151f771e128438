/*
 * Binds the plain dialog's close and confirm views, both TextViews, under a LinearLayout root;
 * inflate loads dlg_plain through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_plain: a close and a confirm view.
 */
public final class PlainDialogBinding extends ViewBinding {
    public LinearLayout root;
    public TextView closeView;
    public TextView confirmView;

    @Override
    public PlainDialogBinding bind(View view, View container, int type) {
        // Takes the container when view is null; if both are null, the two lookups below throw
        // NullPointerException.
        this.root = (LinearLayout) (view != null ? view : container);
        this.closeView = (TextView) this.root.findViewById(R.id.dlg_plain_close);
        this.confirmView = (TextView) this.root.findViewById(R.id.dlg_plain_confirm);
        return this;
    }

    @Override
    public PlainDialogBinding inflate(LayoutInflater inflater) {
        return (PlainDialogBinding) inflate(inflater, R.layout.dlg_plain);
    }

    /**
     * Returns the root set by the last bind, or null before any bind.
     */
    @Override
    public View getView() {
        return this.root;
    }
}
