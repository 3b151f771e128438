package core.utils;

import android.content.Context;

import com.dalbera.lib.app.LibApplication;

import java.io.File;

/**
 * The app's folders: where downloaded packages are kept for installing, and the caches.
 */
public class PathManager {

    private static final PathManager INSTANCE = new PathManager();

    public static PathManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return LibApplication.instance;
    }

    /**
     * The folder that the downloads are saved to and installed from (as DownloadManager keeps it).
     */
    public String getInstallDir() {
        File dir = context().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context().getFilesDir(), "download");
        }
        return dir.getPath();
    }

    /**
     * Deletes everything in the app's internal and external cache folders; the folders stay.
     */
    public void clearCache() {
        deleteContents(context().getCacheDir());
        deleteContents(context().getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
