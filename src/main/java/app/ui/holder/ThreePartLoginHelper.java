/*
 * Binds the third-party sign-in block of the sign-in page; inflate builds the whole fragment_login
 * layout only to pull that block out and bind it.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.plugin.login.google.R;

/**
 * The third-party sign-in block of the sign-in page.
 */
public final class ThreePartLoginHelper extends ViewBinding {

    public View root;
    public TextView switchButton;
    public TextView forgotButton;
    public TextView accountText;

    @Override
    public ThreePartLoginHelper bind(View view, View container, int type) {
        // The root is the given view, never the container, so a null view leaves root null.
        root = view;
        // A null view skips the lookups, leaving the three text fields as an earlier bind set
        // them.
        if (view != null) {
            switchButton = (TextView) view.findViewById(R.id.fragment_login_three_part_switch);
            forgotButton = (TextView) view.findViewById(R.id.fragment_login_three_part_forgot);
            accountText = (TextView) view.findViewById(R.id.fragment_login_three_part_account);
        }
        return this;
    }

    @Override
    public ThreePartLoginHelper inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_login, null).findViewById(R.id.fragment_login_three_part), null, 0);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public int getType() {
        return 1;
    }
}
