/*
 * Holds the icon, title, message and single button of a one-action payment dialog, each looked up
 * by id under whichever root bind receives. Inflation goes through the base helper with the
 * dlg_google_pay_single layout, a null parent and false.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.icon.RatioImageView;

/**
 * Binds dlg_google_pay_single: icon, title, message and its one button.
 */
public final class DialogGooglePaySingleBinding extends ViewBinding {
    public View root;
    public RatioImageView icon;
    public TextView title;
    public TextView message;
    public TextView button;

    @Override
    public DialogGooglePaySingleBinding bind(View view, View container, int type) {
        // Unlike the LinearLayout-rooted bindings, root is kept as a plain View, so any layout
        // root is accepted. findViewById yields null for a missing id, which leaves that field
        // null rather than failing here.
        this.root = view != null ? view : container;
        this.icon = (RatioImageView) this.root.findViewById(R.id.google_pay_single_icon);
        this.title = (TextView) this.root.findViewById(R.id.google_pay_single_title);
        this.message = (TextView) this.root.findViewById(R.id.google_pay_single_message);
        this.button = (TextView) this.root.findViewById(R.id.google_pay_single_button);
        return this;
    }

    @Override
    public DialogGooglePaySingleBinding inflate(LayoutInflater inflater) {
        return (DialogGooglePaySingleBinding) inflate(inflater, R.layout.dlg_google_pay_single, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
