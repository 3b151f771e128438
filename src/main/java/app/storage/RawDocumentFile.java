/*
 * Maps each document operation straight onto java.io.File calls for a local file or folder.
 * Children are built with this object as their parent. Renaming swaps the wrapped file, so later
 * calls follow the new path. Types come from the file name's extension through the system's
 * MimeTypeMap.
 */
package app.storage;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A document backed by a plain file of the local file system.
 */
class RawDocumentFile extends DocumentFile {

    private File file;

    RawDocumentFile(DocumentFile parent, File file) {
        super(parent);
        this.file = file;
    }

    /**
     * If the file already exists, createNewFile returns false without throwing, and a document for
     * the existing file is still returned. Only an IOException gives null.
     */
    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        // The mime type's extension is added to the name when the system knows one.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension != null) {
            displayName += "." + extension;
        }
        File target = new File(file, displayName);
        try {
            target.createNewFile();
            return new RawDocumentFile(this, target);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An already existing directory counts as success and is wrapped as if it had just been made.
     */
    @Override
    public DocumentFile createDirectory(String displayName) {
        File target = new File(file, displayName);
        if (target.isDirectory() || target.mkdir()) {
            return new RawDocumentFile(this, target);
        }
        return null;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    /**
     * Directories give null, as ExternalStorageChecks.getType does for provider documents.
     */
    @Override
    public String getType() {
        if (file.isDirectory()) {
            return null;
        }
        return getTypeForName(file.getName());
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isFile() {
        return file.isFile();
    }

    @Override
    public boolean isVirtual() {
        return false;
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public boolean canRead() {
        return file.canRead();
    }

    @Override
    public boolean canWrite() {
        return file.canWrite();
    }

    /**
     * The contents are removed first because File.delete fails on a non-empty directory. Their
     * result is ignored, and only the final delete decides the outcome.
     */
    @Override
    public boolean delete() {
        deleteContents(file);
        return file.delete();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    /**
     * File.listFiles returns null for a non-directory or an unreadable folder, and that case
     * becomes an empty array.
     */
    @Override
    public DocumentFile[] listFiles() {
        ArrayList<DocumentFile> results = new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                results.add(new RawDocumentFile(this, child));
            }
        }
        return results.toArray(new DocumentFile[0]);
    }

    /**
     * The new name stays in the same parent folder. The file field changes only on success.
     */
    @Override
    public boolean renameTo(String displayName) {
        File target = new File(file.getParentFile(), displayName);
        if (file.renameTo(target)) {
            file = target;
            return true;
        }
        return false;
    }

    /**
     * The extension is lowercased before lookup, so "Photo.JPG" looks up "jpg". A name without a
     * dot, or with an unknown extension, gets application/octet-stream.
     */
    private static String getTypeForName(String name) {
        int lastDot = name.lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = name.substring(lastDot + 1).toLowerCase();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    /**
     * Empties subfolders depth-first before deleting them, and keeps going after a failure,
     * reporting false if any single delete failed.
     */
    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean success = true;
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    success &= deleteContents(child);
                }
                if (!child.delete()) {
                    success = false;
                }
            }
        }
        return success;
    }
}
