/*
 * Binds the premium purchase page under a LinearLayout root: a status line, the LinearLayout
 * holding the plan list, a notice and an entry to the purchase records.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds fragment_google_pay: the premium state, the plan list, the notice and the records entry.
 */
public final class FragmentGooglePayBinding extends ViewBinding {
    public LinearLayout root;
    public TextView status;
    public LinearLayout goods;
    public TextView notice;
    public TextView records;

    @Override
    public FragmentGooglePayBinding bind(View view, View container, int type) {
        // Falls back to container when view is null, and the root must be a LinearLayout or the
        // cast throws. Each field is then set by one findViewById and is null if its id is
        // missing.
        this.root = (LinearLayout) (view != null ? view : container);
        this.status = (TextView) this.root.findViewById(R.id.google_pay_status);
        this.goods = (LinearLayout) this.root.findViewById(R.id.google_pay_goods);
        this.notice = (TextView) this.root.findViewById(R.id.google_pay_notice);
        this.records = (TextView) this.root.findViewById(R.id.google_pay_records);
        return this;
    }

    @Override
    public FragmentGooglePayBinding inflate(LayoutInflater inflater) {
        return (FragmentGooglePayBinding) inflate(inflater, R.layout.fragment_google_pay, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
