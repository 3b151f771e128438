/*
 * Listener of download changes, with one method for each state or event a download can reach, and
 * each call carries the download's bean. DownloadManager registers listeners through
 * DownloadQueue.addListener, and a listener hears every download, not just its own.
 */
package app.core.main.network.download;

import com.dalbera.android.network.download.DownloadFileBean;

/**
 * Told of each change of a download's state.
 */
public interface DownloadCallback {

    void onDownloadWait(DownloadFileBean downloadFileBean);

    void onDownloadStart(DownloadFileBean downloadFileBean);

    void onDownloadProgress(DownloadFileBean downloadFileBean);

    void onDownloadPaused(DownloadFileBean downloadFileBean);

    void onDownloadCanceled(DownloadFileBean downloadFileBean);

    void onDownloadFailed(DownloadFileBean downloadFileBean);

    void onDownloadEnd(DownloadFileBean downloadFileBean);

    void onDownloadIde(DownloadFileBean downloadFileBean);

    void onDownloadOpen(DownloadFileBean downloadFileBean);
}
