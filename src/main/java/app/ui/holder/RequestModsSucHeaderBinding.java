/*
 * Binds the header of the request-success screen: the root and its one button, with inflate
 * loading fragment_request_mods_suc_header unattached and with no parent.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * The header of the request-success screen: one button.
 */
public final class RequestModsSucHeaderBinding extends ViewBinding {
    public LinearLayout root;
    public TextView headerButton;

    @Override
    public RequestModsSucHeaderBinding bind(View view, View container, int type) {
        root = (LinearLayout) (view != null ? view : container);
        // The button must be a TextView, or the cast throws; a missing id leaves it null.
        headerButton = (TextView) root.findViewById(R.id.fragment_request_mods_suc_header_btn);
        return this;
    }

    @Override
    public RequestModsSucHeaderBinding inflate(LayoutInflater inflater) {
        return (RequestModsSucHeaderBinding) inflate(inflater, R.layout.fragment_request_mods_suc_header, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
