/*
 * Finds the close and confirm buttons of a dialog's button row and keeps them with the row's root,
 * which must be a LinearLayout. The row can be inflated from dlg_button_layout through the base
 * helper, or bound on an included view, as GameInfoDialogBinding does.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * The close and confirm buttons at the bottom of a dialog.
 */
public final class DialogButtonLayoutBinding extends ViewBinding {
    public LinearLayout root;
    public TextView closeButton;
    public TextView confirmButton;

    @Override
    public DialogButtonLayoutBinding bind(View view, View container, int type) {
        // The given view is used first and the container is the fallback; if both are null, the
        // lookups below throw a NullPointerException.
        this.root = (LinearLayout) (view != null ? view : container);
        this.closeButton = (TextView) this.root.findViewById(R.id.dlg_button_layout_close);
        this.confirmButton = (TextView) this.root.findViewById(R.id.dlg_button_layout_confirm);
        return this;
    }

    @Override
    public DialogButtonLayoutBinding inflate(LayoutInflater inflater) {
        return (DialogButtonLayoutBinding) inflate(inflater, R.layout.dlg_button_layout);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
