/*
 * Gathers file helpers for the space's folders behind the single Companion object: setting mode
 * bits, deleting a file or a whole folder tree, and copying one file. Each helper answers with a
 * boolean. chmod and copyFile also log through AppLog the exception that made them fail.
 */
package app.hiddenapi;

import android.system.Os;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.log.AppLog;

/**
 * File operations of the space's folders: permissions, deleting files and folder trees, copying.
 */
public final class FileOps {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** Sets the file's mode bits (e.g. 493 = 0755). */
        public boolean chmod(File file, int mode) {
            // Any exception from Os.chmod, such as an ErrnoException, is logged and turned into
            // false.
            try {
                Os.chmod(file.getAbsolutePath(), mode);
                return true;
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return false;
            }
        }

        public boolean deleteFile(File file) {
            // A file that doesn't exist counts as deleted and gives true; only a null file gives
            // false without touching the disk.
            return file != null && (!file.exists() || file.delete());
        }

        /** Deletes a folder with everything in it. */
        public boolean deleteDirectory(File dir) {
            if (dir == null || !dir.exists()) {
                return true;
            }
            // listFiles returns null when the folder can't be listed; then only the folder itself
            // is tried, and that fails while it still holds entries.
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // Child results are ignored here, but any child left behind keeps the
                        // folder non-empty, so the final dir.delete reports the failure.
                        deleteDirectory(child);
                    } else {
                        child.delete();
                    }
                }
            }
            return dir.delete();
        }

        /** Removes a file, or a folder with its content. */
        public boolean removeFile(File file) {
            if (file == null) {
                return false;
            }
            return file.isDirectory() ? deleteDirectory(file) : deleteFile(file);
        }

        public boolean copyFile(String from, String to) {
            File target = new File(to);
            File parent = target.getParentFile();
            // Missing parent folders are made first so the output stream can open; if mkdirs
            // fails, the open fails and lands in the catch.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                AppLog.instance.logError(e);
                // Removes a partly written target after a failed read or write.
                target.delete();
                return false;
            }
        }
    }
}
