package app.storage;

import android.content.Context;
import android.content.UriPermission;
import android.os.Environment;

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
}
