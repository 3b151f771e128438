/*
 * Builds content URIs for the external-storage document provider from file paths, and for an app's
 * Android/data or Android/obb folder. loadTree walks that folder depth-first through
 * TreeDocumentFile and fills a flat map of TreeNodes keyed by absolute path. The prefix that
 * buildRootDocumentUri produces is cut off document URIs to get paths relative to external
 * storage.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalbera.lib.app.LibApplication;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 构建 uri
 */
public class ExternalStorageUris extends ExternalStorageBase {

    public static Uri buildDocumentUri(File file) {
        return buildUri("document", file.getAbsolutePath());
    }


    public static Uri buildDocumentUri(String file) {
        return buildUri("document", file);
    }

    /**
     * 根据 类型和节点， 构建子目录
     * @param parentType 父 ID 类型
     * @param childrenId 子
     * @return Uri
     */
    public static Uri buildUri(String parentType, String childrenId) {
        childrenId = childrenId.replace(rootPath, "");
        if (childrenId.startsWith("/")) {
            childrenId = childrenId.substring(1);
        }
        childrenId = ExternalStorageBase.toDocumentId(childrenId);
        return new Uri.Builder()
                .scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath(parentType)
                .appendPath(childrenId)
                .build();
    }

    public static Uri buildTreeUri(File file) {
        return buildUri("tree", file.getAbsolutePath());
    }

    public static Uri buildTreeUri(String file) {
        return buildUri("tree", file);
    }

    /**
     * 加载呈树形结构的目录
     * @param  pack 包名
     * @param hashMap 树
     * @return 根目录
     */
    public static DocumentFile loadTree(HashMap<String, TreeNode> hashMap, boolean isObb, String pack, String uri) {
        // When the app folder is missing, the fallback fills the map instead, but the same root
        // object is still returned.
        Uri rootUri = ExternalStorageUris.buildAppTreeUri(pack, isObb);
        DocumentFile root = new TreeDocumentFile(null, LibApplication.instance, rootUri);
        // 根目录不存在时走另一种加载方式
        if (!root.exists()) {
            loadFallbackNodes(hashMap, root, uri);
            return root;
        }
        collectNodes(hashMap, root, isObb, pack, uri);
        return root;
    }

    /**
     * 收集多有节点，深度优先遍历文件夹
     */
    private static void collectNodes(HashMap<String, TreeNode> hashMap, DocumentFile root, boolean isObb, String pack, String uri) {
        // The string form of the root document URI is the prefix cut off each node's URI, leaving
        // the decoded relative path.
        String root1 = ExternalStorageUris.buildRootDocumentUri(pack, isObb).toString();
        String cur = URLDecoder.decode(root.getUri().toString().substring(root1.length()));
        // The node whose relative path equals uri is skipped along with everything under it; a
        // null uri skips nothing.
        if (uri != null && uri.equals(cur)) {
            return;
        }
        // The relative path is resolved against the external storage directory, and this absolute
        // path becomes the map key, so a repeated path overwrites the earlier node.
        File absoluteFile = new File(Environment.getExternalStorageDirectory(), cur);
        // isRoot is passed as true for every node, children included.
        TreeNode node = new TreeNode(true, root.isDirectory(), root, pack, absoluteFile.getAbsolutePath());
        hashMap.put(node.path, node);
        // The directory test asks the document provider, so folders blocked to plain file access
        // are still descended.
        if (node.isDirectory) {
            for (DocumentFile child : root.listFiles()) {
                collectNodes(hashMap, child, isObb, pack, uri);
            }
        }
    }

    /**
     * 获取应用存储的路径
     */
    public static String getAppStoragePath(String pack, boolean isObb) {
        // Example: pack "x.y" with isObb false gives "Android/data/x.y".
        return (isObb ? ("Android/obb") : ("Android/data")) + "/" + pack;
    }

    /**
     * 构建应用的根目录
     */
    public static Uri buildRootDocumentUri(String pack, boolean isObb) {
        // The document segment is the fixed "primary:" rather than the app folder; collectNodes
        // and getRelativePath use this URI's string as the prefix they cut off.
        String path = ExternalStorageBase.toDocumentId(getAppStoragePath(pack, isObb));
        return new Uri.Builder()
                .scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(path)
                .appendPath("document")
                .appendPath("primary:")
                .build();
    }

    /**
     * 构建应用树
     */
    public static Uri buildAppTreeUri(String pack, boolean isObb) {
        // The tree id and the document id are the same, so the URI points at the app folder itself
        // inside its own tree.
        String path = ExternalStorageBase.toDocumentId(getAppStoragePath(pack, isObb));
        return new Uri.Builder()
                .scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(path)
                .appendPath("document")
                .appendPath(path)
                .build();
    }

    /**
     * 构造应用 Document Uri
     * @param pack 包名
     * @param isObb 是否是 OBB
     * @return Uri
     */
    public static Uri buildAppDocumentUri(String pack, boolean isObb) {
        // Builds exactly the same URI as buildAppTreeUri.
        String path = ExternalStorageBase.toDocumentId(getAppStoragePath(pack, isObb));
        return new Uri.Builder()
                .scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(path)
                .appendPath("document")
                .appendPath(path)
                .build();
    }

    /**
     * 获取 uri 下面的相对路径
     * @param uri Uri
     * @param pack 包名
     * @param isObb 是否是 OBB 文件
     * @return 相对路径
     */
    public static String getRelativePath(Uri uri, String pack, boolean isObb) {
        String path1 = ExternalStorageBase.toDocumentId(getAppStoragePath(pack, isObb));
        Uri uri1 = new Uri.Builder()
                .scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath(path1)
                .appendPath("document")
                .appendPath("primary:")
                .build();
        // This assumes uri starts with the root-document prefix; a uri shorter than the prefix
        // makes substring throw StringIndexOutOfBoundsException.
        String ret = uri.toString().substring(uri1.toString().length());
        return URLDecoder.decode(ret);
    }

    /**
     * 检测是否获取过权限
     * @param context 上下文
     * @param uri Uri
     * @return true 是
     */
    public static boolean isAccessGranted(Context context, Uri uri) {
        // Delegates to the inherited check, matched on the URI's string form.
        return isPermissionGranted(context, uri.toString());
    }
}
