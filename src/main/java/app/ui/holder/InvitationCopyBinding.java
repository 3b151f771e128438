/*
 * Finds the invitation copy dialog's description, close and confirm views under one root, with
 * inflate loading dlg_invitation_copy through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_invitation_copy: description, close and confirm views.
 */
public final class InvitationCopyBinding extends ViewBinding {
    public LinearLayout root;
    public TextView descView;
    public View closeView;
    public TextView confirmView;

    @Override
    public InvitationCopyBinding bind(View view, View container, int type) {
        // Falls back to the container when no view is given; either must be a LinearLayout or the
        // cast throws, and a null for both makes the lookups below throw.
        this.root = (LinearLayout) (view != null ? view : container);
        this.descView = (TextView) this.root.findViewById(R.id.dlg_invitation_copy_desc);
        this.closeView = this.root.findViewById(R.id.dlg_invitation_copy_close);
        this.confirmView = (TextView) this.root.findViewById(R.id.dlg_invitation_copy_confirm);
        return this;
    }

    @Override
    public InvitationCopyBinding inflate(LayoutInflater inflater) {
        return (InvitationCopyBinding) inflate(inflater, R.layout.dlg_invitation_copy);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
