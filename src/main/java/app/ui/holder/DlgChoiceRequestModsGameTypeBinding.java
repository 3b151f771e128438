/*
 * Exposes the cancel and confirm buttons of the request-mods game type dialog, found under a
 * LinearLayout root. The two button fields are null until bind has run, and either stays null if
 * its id is missing from the layout.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_choice_request_mods_game_type: a cancel and a confirm button.
 */
public final class DlgChoiceRequestModsGameTypeBinding extends ViewBinding {
    public LinearLayout root;
    public TextView cancelButton;
    public TextView confirmButton;

    @Override
    public DlgChoiceRequestModsGameTypeBinding bind(View view, View container, int type) {
        // The root cast throws a ClassCastException if the chosen view is not a LinearLayout; if
        // both arguments are null, the lookup on the next line throws instead.
        this.root = (LinearLayout) (view != null ? view : container);
        this.cancelButton = (TextView) this.root.findViewById(R.id.dlg_choice_request_mods_game_type_cancel);
        this.confirmButton = (TextView) this.root.findViewById(R.id.dlg_choice_request_mods_game_type_confirm);
        return this;
    }

    @Override
    public DlgChoiceRequestModsGameTypeBinding inflate(LayoutInflater inflater) {
        return (DlgChoiceRequestModsGameTypeBinding) inflate(inflater, R.layout.dlg_choice_request_mods_game_type);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
