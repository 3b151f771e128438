package app.ui.settings;

import android.view.View;

import app.core.main.network.download.DownloadManager;
import app.utils.PendingInstall;
import app.dialog2.BaseDialog;
import app.ui.presenter.BasePresenter;
import app.util.ShareTracker;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class SignatureNoticeFragment extends NoticeBaseFragment<BasePresenter> {

    @Override
    public String getPageName() {
        return "SignatureNoticeFragment";
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public CharSequence getConfirmText() {
        return LibApplication.instance.getResources().getString(R.string.playmods_dlg_signature_not_match_btn);
    }

    @Override
    public CharSequence getCancelText() {
        return LibApplication.instance.getResources().getString(R.string.playmods_dlg_signature_not_match);
    }

    @Override
    public void onConfirmClick(View view, BaseDialog dialog) {
        // The confirm button downloads the pending bean again. Its real package name is recorded
        // first. With no pending bean the screen just closes.
        DownloadFileBean bean=  PendingInstall.getInstance().getPendingBean();
        if (bean != null) {
            String pkg = bean.getRealPackageName();
            PendingInstall.getInstance().packageName=pkg;
            DownloadManager.getInstance().download(bean);
        }
        activity.finish();
    }

    @Override
    public void onCancelClick(View view, BaseDialog dialog) {
        // The cancel button drops the pending install and tracks this app's own package name
        // before closing the screen.
        PendingInstall.getInstance().clear();
        ShareTracker.getInstance().track(context.getPackageName());
        activity.finish();
    }
}
