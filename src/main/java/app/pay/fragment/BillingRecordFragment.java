/*
 * Lists billing records on a linear recycler page backed by BillingRecordListPresenter, drawing
 * each row with BillingRecordHolder on the fragment_billing_record_item layout. An empty list
 * shows its own text and icon. The menu comes from menu_refund, and tapping any of its items opens
 * the payment feedback page.
 */
package app.pay.fragment;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.pay.holder.BillingRecordHolder;
import pay.order.BillingRecordListPresenter;
import app.pay.view.BillingRecordView;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;
import app.ui.launcher.ActivityLauncher;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.lib.pay.R;
import com.dalbera.plugin.lib.pay.bean.BillingRecordBean;

/**
 * <p>
 * 支付记录
 *
 */
public class BillingRecordFragment extends RecycleLinearFragment<BillingRecordListPresenter, BillingRecordBean, FragmentRecyclerBinding> implements BillingRecordView {

    /**
     * 启动支付记录
     */
    public static void launch(Context context) {
        // Starting the page is posted to the main thread, so launch can be called from any thread.
        // The page title is the billing record string.
        LibApplication.instance.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityLauncher.startFragment(context, BillingRecordFragment.class,
                        LibApplication.instance.getString(R.string.playmods_201_pay_billing_record));
            }
        });
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int viewType) {
        // Every view type uses the same holder, and the holder also receives the adapter.
        return new BillingRecordHolder(view, adapter);
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        return R.layout.fragment_billing_record_item;
    }

    @Override
    public CharSequence getEmptyText() {
        return LibApplication.instance.getResources().getString(R.string.playmods_201_pay_no_billing_record);
    }

    @Override
    public String getPageName() {
        return "BillingRecordFragment";
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.icon_billing_record_resp_empty;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_refund;
    }

    /**
     * Handles every menu item the same way without checking its id, and returns true to mark the
     * selection as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PayFeedbackFragment.launch(activity);
        return true;
    }
}
