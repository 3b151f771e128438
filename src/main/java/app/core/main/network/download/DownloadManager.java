package app.core.main.network.download;

import android.content.Context;
import android.util.Log;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.network.download.NetworkChangeHelper;
import com.dalbera.lib.app.LibApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads the files of DownloadQueue over HTTP on background threads, two at a time; a paused
 * or interrupted file goes on from where it stopped (HTTP Range). Every change is told to the
 * queue's listeners.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    public static final int STATE_IDLE = 0;
    public static final int STATE_WAIT = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_FINISHED = 5;
    public static final int STATE_CANCELED = 6;
    /**
     * Events told to the listeners that leave the state as it is.
     */
    public static final int EVENT_PROGRESS = 7;
    public static final int EVENT_OPEN = 8;

    private static final int PARALLEL_DOWNLOADS = 2;
    private static final long PROGRESS_INTERVAL_MS = 200L;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final ExecutorService executor = Executors.newFixedThreadPool(PARALLEL_DOWNLOADS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * The downloads queued on the executor or running, by url.
     */
    private final Map<String, Task> tasks = new HashMap<>();
    private Context appContext;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads bean, with callback told of its changes (and of those of every other download,
     * until it is removed from the queue's listeners).
     */
    public static void downloadWithCallback(DownloadFileBean bean, DownloadCallback callback) {
        DownloadQueue.getInstance().addListener(callback);
        getInstance().download(bean);
    }

    public void startDownload(Context context, DownloadFileBean bean, DownloadCallback callback, String from) {
        appContext = context.getApplicationContext();
        Log.d(TAG, "download of " + bean.url + " asked from " + from);
        DownloadQueue.getInstance().addListener(callback);
        download(bean);
    }

    /**
     * Queues bean's file, or goes on with it when it was paused or failed. A file already
     * downloaded to the end is downloaded again from the start. With the Wi-Fi-only setting on and
     * no Wi-Fi, the file waits until NetworkChangeHelper sees Wi-Fi.
     */
    public void download(DownloadFileBean bean) {
        DownloadQueue queue = DownloadQueue.getInstance();
        DownloadFileBean file = queue.put(bean);
        synchronized (this) {
            Task running = tasks.get(file.url);
            if (running != null) {
                if (running.stopState != 0) {
                    running.again = file;
                }
                return;
            }
            if (file.state == STATE_FINISHED) {
                getSaveFile(file).delete();
                file.downloadedBytes = 0;
            }
            if (!NetworkChangeHelper.canDownload(context())) {
                queue.notifyState(file, STATE_WAIT);
                return;
            }
            Task task = new Task(file);
            tasks.put(file.url, task);
            queue.notifyState(file, STATE_WAIT);
            executor.execute(task);
        }
    }

    public void pause(DownloadFileBean bean) {
        stop(bean.url, STATE_PAUSED);
    }

    /**
     * Stops the download of url if any, and forgets the file and what was downloaded of it.
     */
    public void delete(String url) {
        DownloadFileBean file = DownloadQueue.getInstance().get(url);
        if (file == null) {
            return;
        }
        stop(url, STATE_CANCELED);
        DownloadQueue.getInstance().remove(file);
        getSaveFile(file).delete();
        file.downloadedBytes = 0;
        DownloadQueue.getInstance().notifyState(file, STATE_CANCELED);
    }

    public void cancel(String packageName) {
        DownloadFileBean file = getDownloadFileBean(packageName);
        if (file != null) {
            delete(file.url);
        }
    }

    public DownloadFileBean getDownloadFileBean(String packageName) {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            if (packageName != null && packageName.equals(file.packageName)) {
                return file;
            }
        }
        return null;
    }

    public boolean isDownloading(String packageName, int versionCode) {
        DownloadFileBean file = getDownloadFileBean(packageName);
        return file != null && file.versionCode == versionCode
                && (file.state == STATE_WAIT || file.state == STATE_DOWNLOADING);
    }

    public boolean isDownloadPaused(String packageName, int versionCode) {
        DownloadFileBean file = getDownloadFileBean(packageName);
        return file != null && file.versionCode == versionCode && file.state == STATE_PAUSED;
    }

    /**
     * Wi-Fi was lost with the Wi-Fi-only setting on: the downloads stop and wait for it.
     */
    public void waitForWifi() {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            stop(file.url, STATE_WAIT);
        }
    }

    /**
     * Starts the files that wait for the network.
     */
    public void resumeWaiting() {
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            boolean queued;
            synchronized (this) {
                queued = tasks.containsKey(file.url);
            }
            if (file.state == STATE_WAIT && !queued) {
                download(file);
            }
        }
    }

    /**
     * The downloaded file: in the app's download folder, named after the package and version.
     */
    public File getSaveFile(DownloadFileBean file) {
        File dir = getSaveDir();
        String name = (file.packageName != null ? file.packageName + "_" + file.versionCode : "file")
                + "_" + Integer.toHexString(file.url.hashCode()) + ".apk";
        return new File(dir, name);
    }

    /**
     * The app's download folder, where the downloaded files are kept.
     */
    public File getSaveDir() {
        File dir = context().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    private Context context() {
        return appContext != null ? appContext : LibApplication.instance;
    }

    /**
     * A task not yet started is dropped at once and the listeners told; a running one stops at its
     * next read and tells them itself. A file that waits for Wi-Fi has no task: pausing it is told
     * at once.
     */
    private void stop(String url, int state) {
        Task task;
        synchronized (this) {
            task = tasks.get(url);
            if (task == null) {
                DownloadFileBean file = DownloadQueue.getInstance().get(url);
                if (state == STATE_PAUSED && file != null && file.state == STATE_WAIT) {
                    DownloadQueue.getInstance().notifyState(file, STATE_PAUSED);
                }
                return;
            }
            task.stopState = state;
            task.again = null;
            if (task.started) {
                return;
            }
            tasks.remove(url);
        }
        if (state != STATE_CANCELED) {
            DownloadQueue.getInstance().notifyState(task.file, state);
        }
    }

    private class Task implements Runnable {

        final DownloadFileBean file;
        boolean started;
        /**
         * Set to the state to stop in; 0 (idle) while the download goes on.
         */
        volatile int stopState;
        /**
         * The file asked for again while this task was stopping; downloaded anew once it ends.
         */
        DownloadFileBean again;

        Task(DownloadFileBean file) {
            this.file = file;
        }

        @Override
        public void run() {
            synchronized (DownloadManager.this) {
                if (stopState != 0) {
                    return;
                }
                started = true;
            }
            DownloadQueue queue = DownloadQueue.getInstance();
            int endState;
            try {
                endState = fetch(queue);
            } catch (IOException e) {
                Log.w(TAG, "download of " + file.url + " failed", e);
                endState = STATE_FAILED;
            }
            DownloadFileBean next;
            synchronized (DownloadManager.this) {
                tasks.remove(file.url);
                next = again;
            }
            if (endState != STATE_CANCELED) {
                queue.notifyState(file, endState);
            }
            if (next != null) {
                download(next);
            }
        }

        private int fetch(DownloadQueue queue) throws IOException {
            File target = getSaveFile(file);
            file.savePath = target.getPath();
            long done = target.exists() ? target.length() : 0L;
            file.downloadedBytes = done;
            queue.notifyState(file, STATE_DOWNLOADING);
            HttpURLConnection connection = (HttpURLConnection) new URL(file.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            try {
                int code = connection.getResponseCode();
                boolean append;
                if (code == HttpURLConnection.HTTP_PARTIAL) {
                    append = true;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                    done = 0L;
                } else if (code == 416 && done > 0 && done == file.totalBytes) {
                    // Range past the end: the file was already whole.
                    return STATE_FINISHED;
                } else {
                    throw new IOException("HTTP " + code + " for " + file.url);
                }
                long length = connection.getContentLengthLong();
                if (length >= 0) {
                    file.totalBytes = done + length;
                }
                file.downloadedBytes = done;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(target, append);
                try {
                    byte[] buffer = new byte[8192];
                    long lastTold = 0L;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (stopState != 0) {
                            return stopState;
                        }
                        out.write(buffer, 0, read);
                        file.downloadedBytes += read;
                        long now = System.currentTimeMillis();
                        if (now - lastTold >= PROGRESS_INTERVAL_MS) {
                            lastTold = now;
                            queue.notifyState(file, EVENT_PROGRESS);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (stopState != 0) {
                    return stopState;
                }
                if (length < 0) {
                    file.totalBytes = file.downloadedBytes;
                }
                if (file.downloadedBytes != file.totalBytes) {
                    throw new IOException("download of " + file.url + " ended early");
                }
                queue.notifyState(file, EVENT_PROGRESS);
                return STATE_FINISHED;
            } finally {
                connection.disconnect();
            }
        }
    }
}
