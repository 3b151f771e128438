package app.storage;

import android.content.Context;
import android.content.UriPermission;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.HashMap;

/**
 * The primary external storage as the system's document provider names it: a folder's tree uri is
 * uriPrefix followed by its path relative to the storage, percent-encoded.
 */
public class ExternalStorageBase {

    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String uriPrefix = "content://com.android.externalstorage.documents/tree/primary%3A";

    public static final String dataPath = rootPath + "/Android/data";

    public static final String obbPath = rootPath + "/Android/obb";

    /**
     * The provider's document id of a path relative to the storage: "Android/data" gives
     * "primary:Android/data".
     */
    public static String toDocumentId(String relativePath) {
        return "primary:" + relativePath;
    }

    /**
     * Whether the app holds a persisted read and write grant on the uri.
     */
    public static boolean isPermissionGranted(Context context, String uri) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().toString().equals(uri) && permission.isReadPermission() && permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the tree from the local file system when the provider doesn't answer for the app's
     * folder: root's document id names the folder (relative to the storage), whose last segment is
     * the package. Nodes are keyed by absolute path; the node whose relative path equals uri, and
     * everything under it, are left out, as the provider walk does.
     */
    protected static void loadFallbackNodes(HashMap<String, TreeNode> hashMap, DocumentFile root, String uri) {
        String relativePath = DocumentsContract.getDocumentId(root.getUri()).substring(toDocumentId("").length());
        File folder = new File(rootPath, relativePath);
        collectFileNodes(hashMap, DocumentFile.fromFile(folder), folder, true, folder.getName(), relativePath, uri);
    }

    private static void collectFileNodes(HashMap<String, TreeNode> hashMap, DocumentFile doc, File file, boolean isRoot,
                                         String pack, String relativePath, String uri) {
        if (uri != null && uri.equals(relativePath) || !file.exists()) {
            return;
        }
        TreeNode node = new TreeNode(isRoot, file.isDirectory(), doc, pack, file.getAbsolutePath());
        hashMap.put(node.path, node);
        if (node.isDirectory) {
            for (DocumentFile child : doc.listFiles()) {
                collectFileNodes(hashMap, child, new File(file, child.getName()), false, pack,
                        relativePath + "/" + child.getName(), uri);
            }
        }
    }
}
