/*
 * Remembers the page number PagedListPresenter asks for, and requestData sends that number with
 * each request; the records come back through the inherited arrayCallback.
 */
package pay.order;

import app.pay.view.BillingRecordView;
import app.ui.presenter.PagedListPresenter;

import com.dalbera.plugin.lib.pay.bean.BillingRecordBean;

/**
 * Loads the billing records page by page.
 */
public class BillingRecordListPresenter extends PagedListPresenter<BillingRecordView, BillingRecordBean> {

    /**
     * Starts at 1, so a requestData before any loadPage asks for page 1.
     */
    private int page = 1;

    @Override
    public void loadPage(int page) {
        this.page = page;
        super.loadPage(page);
    }

    @Override
    public void requestData() {
        new BillingRecordListRequest(page).setCallback(arrayCallback).postRequest();
    }
}
