/*
 * Binds one billing record to its row: product name, price and order number as given, and the
 * creation time formatted through DateFormatter.
 */
package app.pay.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.BillingRecordBinding;
import lib.utils.DateFormatter;

import com.dalbera.plugin.lib.pay.bean.BillingRecordBean;

/**
 * A row of the billing records: product, price, time and order number.
 */
public class BillingRecordHolder extends BaseRecyclerHolder<BillingRecordBean, BillingRecordBinding> {

    public BillingRecordHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bindData(BillingRecordBean record, int position) {
        // The base holder binds first, and each text is then set from the record.
        super.bindData(record, position);
        binding.name.setText(record.productName);
        binding.price.setText(record.price);
        binding.time.setText(DateFormatter.formatDate(record.createTime));
        binding.orderNo.setText(record.orderNo);
    }
}
