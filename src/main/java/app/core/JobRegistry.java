package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.core2.AppContextHolder;
import app.log.AppLog;

/**
 * The space's file jobs by target path (a package's data copied over to the extension side, a
 * patch dex fetched into place): their state, and whether a path may be cleared or removed while
 * a job writes into it.
 */
public final class JobRegistry {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 2;

    public static final JobRegistry INSTANCE = new JobRegistry();

    private final Map<String, Integer> jobs = new HashMap<>();

    private JobRegistry() {
    }

    public static JobRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized int getStatus(String path) {
        Integer status = jobs.get(path);
        return status == null ? STATUS_NONE : status;
    }

    public synchronized void setStatus(String path, int status) {
        jobs.put(path, status);
    }

    public synchronized boolean isJobActive(String path) {
        return getStatus(path) == STATUS_RUNNING;
    }

    /** Copies the patch at the given uri to its path as a job; true when it is in place. */
    public boolean registerPatch(Uri source, String path) {
        setStatus(path, STATUS_RUNNING);
        Context context = AppContextHolder.getInstance().getContext();
        File target = new File(path);
        boolean done = false;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            done = in != null;
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        setStatus(path, done ? STATUS_DONE : STATUS_FAILED);
        return done;
    }

    /** A path may be cleared unless a job is writing into it or below it. */
    public synchronized boolean allowsClear(String path) {
        for (Map.Entry<String, Integer> job : jobs.entrySet()) {
            if (job.getValue() == STATUS_RUNNING && (job.getKey().equals(path) || job.getKey().startsWith(path + File.separator))) {
                return false;
            }
        }
        return true;
    }

    /** A path may be removed on the same terms as it may be cleared. */
    public boolean allowsRemove(String path) {
        return allowsClear(path);
    }

    /** The uid a package of the space runs under: the host's (its processes run them all), or -1 if the space doesn't hold it. */
    public int getUid(String packageName) {
        return PackageRegistry.get().isPackageRegistered(packageName) ? android.os.Process.myUid() : -1;
    }
}
