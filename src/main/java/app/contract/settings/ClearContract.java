package app.contract.settings;

import com.dalbera.android.bean.clear.ClearInfo;
import com.dalbera.lib.bean.BaseBean;

import app.view.ListDataView;

/**
 * The cleaner page: follows the scan (state, what is being scanned, the size found), the
 * selection of what to clear, and the end of the clearing.
 */
public interface ClearContract extends ListDataView<BaseBean> {

    /** A row's check box was tapped. */
    void onItemSelectChanged(ClearInfo data);

    /** What is being scanned now. */
    void setNoticeText(String text);

    void showClearView();

    /** A row was tapped (a group title opens or closes). */
    void onClearItemClick(ClearInfo data, int position);

    void updateClearSize(long size);

    void onCleanFinished(long size);

    void onClearItemUpdated(ClearInfo item);

    /**
     * 1 to 6: scanning (AppClearPresenter.STATE_SCAN_*); 7: scan done; 8: clearing.
     */
    void onStateChanged(int state);

    void notifyDataSetChanged();
}
