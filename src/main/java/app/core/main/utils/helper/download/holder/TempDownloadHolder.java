/*
 * Keeps a weak link to the activity in front and a file that other code sets and reads back. While
 * an activity is attached, the holder listens to the download queue. When a download ends and the
 * file's isOwner() is true, it opens the installer from that activity. Every other download
 * callback does nothing.
 */
package app.core.main.utils.helper.download.holder;

import android.app.Activity;

import app.core.main.network.download.DownloadCallback;
import app.core.main.network.download.DownloadQueue;

import com.dalbera.android.network.download.DownloadFileBean;

import core.platform.app.fragment.game.download.GameDownloadHelper;

import java.lang.ref.WeakReference;

/**
 * Attached to the activity in front: holds the file of a download about to start (the app's own
 * update, while its ad shows), and opens the system installer from that activity when the app's
 * own update has downloaded.
 */
public class TempDownloadHolder implements DownloadCallback {

    private static final TempDownloadHolder INSTANCE = new TempDownloadHolder();

    /**
     * Weak, so the holder does not keep a finished activity alive.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * Only set and read back here. Nothing in this class clears it.
     */
    private DownloadFileBean downloadFileBean;

    public static TempDownloadHolder getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        // The queue ignores a listener it already has, so attaching again does not register twice.
        DownloadQueue.getInstance().addListener(this);
    }

    public void detach(Activity activity) {
        // Only the activity that is attached can detach. If a new activity attaches before the old
        // one detaches, the old detach leaves the new one in place.
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
            // With no listener registered, downloads that end while no activity is attached
            // install nothing.
            DownloadQueue.getInstance().removeListener(this);
        }
    }

    public DownloadFileBean getDownloadFileBean() {
        return downloadFileBean;
    }

    public void setDownloadFileBean(DownloadFileBean downloadFileBean) {
        this.downloadFileBean = downloadFileBean;
    }

    @Override
    public void onDownloadEnd(DownloadFileBean downloadFileBean) {
        Activity front = activity.get();
        // The activity may already be gone, in which case the installer is not opened.
        if (front != null && downloadFileBean.isOwner()) {
            GameDownloadHelper.install(front, downloadFileBean);
        }
    }

    @Override
    public void onDownloadWait(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadStart(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadProgress(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadPaused(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadCanceled(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadFailed(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadIde(DownloadFileBean downloadFileBean) {
    }

    @Override
    public void onDownloadOpen(DownloadFileBean downloadFileBean) {
    }
}
