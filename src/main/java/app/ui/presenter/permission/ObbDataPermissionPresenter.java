/*
 * Runs the screen where the user grants access to either Android/data or Android/obb, and reports
 * the result through the AIDL PermissionCallback. onCreate picks the folder label and storage path
 * from bundle flags and rebuilds the remote callback from the bundle's binder. onActivityResult
 * accepts the picked tree URI only when its decoded path matches the chosen folder, then persists
 * the grant and calls onGranted. Any other outcome calls onDenied, and both outcomes finish the
 * activity.
 */
package app.ui.presenter.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import app.aidl.PermissionCallback;
import app.ui.launcher.ActivityLauncher;
import app.storage.ExternalStorageBase;
import app.ui.presenter.BasePresenter;
import app.util.NameUtils;
import app.view.permission.ObbDataPermissionView;

import java.net.URLDecoder;

/**
 * obb/data 授权页面处理
 */
public class ObbDataPermissionPresenter extends BasePresenter<ObbDataPermissionView> implements PermissionCallback {

    private PermissionCallback callback;

    /**
     * These keys are read from the launch bundle; when absent, is_data defaults to true and
     * is_archive to false.
     */
    public final static String EXTRA_IS_DATA = "is_data";
    public final static String EXTRA_IS_ARCHIVE = "is_archive";

    private boolean archive;
    private String folder;

    /**
     * The storage path for the chosen folder, set in onCreate together with the folder label.
     */
    private String path;

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            try {
                callback.onGranted();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IBinder binder = ActivityLauncher.getBinder(savedInstanceState);
        if (binder != null) {
            callback = PermissionCallback.Stub.asInterface(binder);
        }
        boolean isData = savedInstanceState.getBoolean(EXTRA_IS_DATA, true);
        archive = savedInstanceState.getBoolean(EXTRA_IS_ARCHIVE, false);
        // Only two targets exist: data when the flag is true or missing, obb otherwise.
        if (isData) {
            folder = "Android/data";
            path = ExternalStorageBase.dataPath;
        } else {
            folder = "Android/obb";
            path = ExternalStorageBase.obbPath;
        }
    }

    @Override
    public void onDenied() {
        if (callback != null) {
            try {
                callback.onDenied();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data == null) {
                onDenied();
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                onDenied();
                return;
            }
            String uriString = uri.toString();
            if (!uriString.startsWith(ExternalStorageBase.uriPrefix)) {
                onDenied();
                return;
            }
            // The tree URI prefix is removed and the rest is URL-decoded before it is compared
            // with the folder label.
            String dp = URLDecoder.decode(uriString.substring(ExternalStorageBase.uriPrefix.length()));
            // NameUtils.matches decides whether the picked location counts as the requested
            // folder; a mismatch is treated as a denial.
            if (NameUtils.matches(dp, folder)) {
                // Keeps only the read and write bits returned by the picker when persisting the
                // grant, so it lasts beyond this process.
                int takeFlags = (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                activity.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                this.onGranted();
            } else {
                onDenied();
            }
        } catch (Exception e) {
            // Any exception, including one thrown while persisting the grant, is treated as a
            // denial.
            e.printStackTrace();
            onDenied();
        }
    }

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }

    public boolean isArchive() {
        return archive;
    }
}
