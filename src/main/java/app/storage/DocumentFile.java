/*
 * A file or folder reached either through a plain java.io.File or through a document URI. Static
 * factories pick the concrete subclass, and on older API levels the URI factories return null.
 * Each instance keeps the parent it was created with. findFile works on top of the abstract
 * listFiles and getName.
 */
package app.storage;

import app.util.NameUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * 处理 Storage Access Framework
 */
public abstract class DocumentFile {

    public static final String tag = "DocumentFile";

    /**
     * Every factory here passes null, so a file built by them reports no parent; only subclasses
     * that pass one in set it.
     */
    private final DocumentFile parent;

    public DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    // 通过文件路径获取 DocumentFile
    public static DocumentFile fromFile(File file) {
        return new RawDocumentFile(null, file);
    }

    // 通过 Uri 获取 DocumentFile
    public static DocumentFile fromSingleUri(Context context, Uri singleUri) {
        // Below KitKat this returns null, so callers must check for null before use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new SingleDocumentFile(null, context, singleUri);
        }
        return null;
    }

    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tree URI is turned into the document URI of the tree's own root document, so the
            // new file stands for the folder that was granted.
            return new TreeDocumentFile(null, context,
                    DocumentsContract.buildDocumentUriUsingTree(treeUri,
                            DocumentsContract.getTreeDocumentId(treeUri)));
        }
        return null;
    }

    public static boolean isExternalStorageUri(Context context, Uri uri) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is false below KitKat without asking ExternalStorageChecks.
            ret = ExternalStorageChecks.isDocumentUri(context, uri);
        }
        return ret;
    }

    /**
     * The children are scanned in listFiles order and the first one whose name NameUtils.isSame
     * matches is returned; null entries are skipped, and null is returned when nothing matches.
     */
    public DocumentFile findFile(String displayName) {
        for (DocumentFile doc : listFiles()) {
            if (doc == null) continue;
            if (NameUtils.isSame(displayName, doc.getName())) {
                return doc;
            }
        }
        return null;
    }

    public abstract DocumentFile createDirectory(String displayName);

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean delete();

    public abstract boolean exists();

    public abstract String getName();

    public abstract String getType();

    public DocumentFile getParentFile() {
        return this.parent;
    }

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract boolean isVirtual();

    public abstract long lastModified();

    public abstract long length();

    public abstract DocumentFile[] listFiles();

    public abstract boolean renameTo(String displayName);
}
