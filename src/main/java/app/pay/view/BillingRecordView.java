package app.pay.view;

import app.view.ListDataView;

import com.dalbera.plugin.lib.pay.bean.BillingRecordBean;

/**
 * The billing records page, as its presenter drives it.
 */
public interface BillingRecordView extends ListDataView<BillingRecordBean> {
}
