/*
 * One entry of the app-folder tree that ExternalStorageUris.loadTree collects, keyed in its map by
 * path; the selected flag is left for callers to set.
 */
package app.storage;

import java.util.HashMap;

public class TreeNode {

    /**
     * 是否是根节点
     */
    public boolean isRoot;

    /**
     * 是否是文件夹
     */
    public boolean isDirectory;

    /**
     * 实体文件
     */
    public DocumentFile file;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 文件路径
     */
    public String path;

    /**
     * 子节点
     */
    public HashMap<String, TreeNode> children = new HashMap<>();

    /**
     * 是否已经勾选
     */
    public boolean selected;

    public TreeNode(boolean isRoot, boolean isDirectory, DocumentFile file, String packageName, String path) {
        this.isRoot = isRoot;
        this.isDirectory = isDirectory;
        this.file = file;
        this.packageName = packageName;
        this.path = path;
    }

    @Override
    public String toString() {
        // Concatenating with an empty string gives the text "null" when path is null, instead of
        // throwing.
        return path+"";
    }
}
