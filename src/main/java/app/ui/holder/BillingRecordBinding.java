/*
 * Holds one payment row's four text views, so the row can be filled without repeating the lookups.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds fragment_billing_record_item: product, price, time and order number of a payment.
 */
public final class BillingRecordBinding extends ViewBinding {
    public View root;
    public TextView name;
    public TextView price;
    public TextView time;
    public TextView orderNo;

    @Override
    public BillingRecordBinding bind(View view, View container, int type) {
        // Each lookup searches only under the root, so a row bound on an included view finds only
        // the ids inside that view; any id missing from the layout leaves its field null, and a
        // view of another type under one of these ids fails its TextView cast.
        this.root = view != null ? view : container;
        this.name = (TextView) this.root.findViewById(R.id.billing_record_name);
        this.price = (TextView) this.root.findViewById(R.id.billing_record_price);
        this.time = (TextView) this.root.findViewById(R.id.billing_record_time);
        this.orderNo = (TextView) this.root.findViewById(R.id.billing_record_order_no);
        return this;
    }

    @Override
    public BillingRecordBinding inflate(LayoutInflater inflater) {
        return (BillingRecordBinding) inflate(inflater, R.layout.fragment_billing_record_item, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
