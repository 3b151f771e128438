/*
 * Lists the archives the signed-in user has uploaded and uploads a new one named from the current
 * time. After a successful upload it reloads the list through the base class so the new archive
 * appears. Failures only show a toast.
 */
package core.tk.archive.floating.main.presenter.archive;

import android.content.Context;

import app.core.lib.network.callback.DataCallback;
import app.util.ToastManager;

import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.archive.TkArchiveBean;
import com.dalbera.lib.bean.EntityResponseBean;

import core.tk.archive.floating.main.request.TkArchiveListRequest;
import core.tk.archive.floating.main.request.TkArchiveUploadRequest;

import lib.utils.DateFormatter;

/**
 * The archives the signed-in user has uploaded, and the upload of a new one.
 */
public class UserUploadPresenter extends ArchiveListPresenter {

    @Override
    public String getListPath() {
        // Gives the uploaded-list path to the base class's loadData.
        return TkArchiveListRequest.UPLOADED;
    }

    /**
     * Sends a new archive, named after the time, to the server; the list then shows it.
     */
    public void uploadArchive(Context context) {
        // The name is the app's format string filled with the current time as DateFormatter writes
        // it.
        String name = context.getString(R.string.playmods_tk_archive_name_format, DateFormatter.formatTime(System.currentTimeMillis()));
        new TkArchiveUploadRequest().setName(name).setCallback(new DataCallback<TkArchiveBean>() {
            @Override
            public void onSuccess(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_archive_upload_success);
                // loadData fetches the whole list and marks it loaded again, so the new upload
                // shows even if the page had been reset.
                loadData();
            }

            @Override
            public void onFailure(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(response.msg);
            }

            @Override
            public void onError(EntityResponseBean<TkArchiveBean> response) {
                ToastManager.getInstance().showToast(R.string.playmods_tk_load_failed);
            }
        }).postRequest();
    }
}
