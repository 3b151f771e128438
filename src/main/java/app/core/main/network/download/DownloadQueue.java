/*
 * Keeps one shared record of download files, keyed by url, and reports each change of their state
 * to registered listeners. The url map keeps the order in which files were first put, and every
 * method that reads or changes it locks the instance. Download code in this package calls put,
 * remove and notifyState, while other callers only read or register listeners. notifyState records
 * the new state on the file, then hands the change to dispatch on the main thread, which calls the
 * listener method matching the code.
 */
package app.core.main.network.download;

import android.os.Handler;
import android.os.Looper;

import com.dalbera.android.network.download.DownloadFileBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files known to the downloads, by url, and the listeners told of each change of their state.
 * Listeners are always told on the main thread.
 */
public class DownloadQueue {

    private static final DownloadQueue INSTANCE = new DownloadQueue();

    /**
     * Insertion order is kept, so getFiles lists files in the order they were first queued.
     */
    private final Map<String, DownloadFileBean> files = new LinkedHashMap<>();
    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners from inside a
     * callback without breaking the dispatch loop.
     */
    private final List<DownloadCallback> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Something is waiting for or in the middle of its download.
     */
    public synchronized boolean isDownloading() {
        for (DownloadFileBean bean : files.values()) {
            if (bean.state == DownloadManager.STATE_WAIT || bean.state == DownloadManager.STATE_DOWNLOADING) {
                return true;
            }
        }
        return false;
    }

    /**
     * The files not yet downloaded to the end.
     */
    public synchronized int getCount() {
        int count = 0;
        for (DownloadFileBean bean : files.values()) {
            if (bean.state != DownloadManager.STATE_FINISHED) {
                count++;
            }
        }
        return count;
    }

    /**
     * Null when no file was put under that url.
     */
    public synchronized DownloadFileBean get(String url) {
        return files.get(url);
    }

    /**
     * The file already queued under bean's url, or bean itself, queued now.
     */
    synchronized DownloadFileBean put(DownloadFileBean bean) {
        // The first file put for a url wins, so callers must go on with the returned object, not
        // the one they passed in.
        DownloadFileBean known = files.get(bean.url);
        if (known != null) {
            return known;
        }
        files.put(bean.url, bean);
        return bean;
    }

    synchronized void remove(DownloadFileBean bean) {
        files.remove(bean.url);
    }

    public synchronized List<DownloadFileBean> getFiles() {
        // A copy, so callers can loop over it without holding the lock while put or remove run.
        return new ArrayList<>(files.values());
    }

    /**
     * Sets the file's state (progress and opening are events, not states) and tells every
     * listener, on the main thread.
     */
    void notifyState(final DownloadFileBean bean, final int state) {
        // Progress and open codes leave the stored state as it was, so a downloading file stays
        // downloading.
        if (state != DownloadManager.EVENT_PROGRESS && state != DownloadManager.EVENT_OPEN) {
            bean.state = state;
        }
        // On the main thread listeners run before notifyState returns. From any other thread they
        // run later, and see the file's state as it is then.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(bean, state);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(bean, state);
                }
            });
        }
    }

    private void dispatch(DownloadFileBean bean, int state) {
        for (DownloadCallback listener : listeners) {
            switch (state) {
                case DownloadManager.STATE_WAIT:
                    listener.onDownloadWait(bean);
                    break;
                case DownloadManager.STATE_DOWNLOADING:
                    listener.onDownloadStart(bean);
                    break;
                case DownloadManager.EVENT_PROGRESS:
                    listener.onDownloadProgress(bean);
                    break;
                case DownloadManager.STATE_PAUSED:
                    listener.onDownloadPaused(bean);
                    break;
                case DownloadManager.STATE_FAILED:
                    listener.onDownloadFailed(bean);
                    break;
                case DownloadManager.STATE_FINISHED:
                    listener.onDownloadEnd(bean);
                    break;
                case DownloadManager.STATE_CANCELED:
                    listener.onDownloadCanceled(bean);
                    break;
                case DownloadManager.STATE_IDLE:
                    listener.onDownloadIde(bean);
                    break;
                case DownloadManager.EVENT_OPEN:
                    listener.onDownloadOpen(bean);
                    break;
                // Unknown codes reach no listener.
                default:
                    break;
            }
        }
    }
}
