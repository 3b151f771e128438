/*
 * Runs the screen where the user grants access to a folder under Android/data, and reports the
 * result to the caller through the AIDL PermissionCallback. onCreate must run first: it rebuilds
 * the remote callback from the binder in the launch bundle and loads the requested folder from
 * JSON into permission. onActivityResult checks the picked tree URI against that folder, persists
 * the grant and calls onGranted; every other outcome calls onDenied. Both report to the callback
 * when one is present and then finish the activity.
 */
package app.ui.presenter.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.dalbera.lib.annotation.AndroidDataPermissionBean;

import app.aidl.PermissionCallback;
import app.ui.launcher.ActivityLauncher;
import app.storage.ExternalStorageBase;
import app.ui.presenter.BasePresenter;
import app.view.permission.AndroidDataPermissionView;

import java.net.URLDecoder;

/**
 * Android/data 授权页面处理
 */
public class AndroidDataPermissionPresenter extends BasePresenter<AndroidDataPermissionView> implements PermissionCallback {

    public PermissionCallback callback;

    public AndroidDataPermissionBean permission;

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            // Exceptions from the remote call are logged and swallowed, so the activity still
            // finishes.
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
        // This needs a non-null bundle with the JSON under this key; the bean fills itself through
        // its own writeJson.
        String json = savedInstanceState.getString("playmods_data");
        permission = new AndroidDataPermissionBean();
        permission.writeJson(json);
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

    public AndroidDataPermissionBean getPermission() {
        return permission;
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
            // Strips the tree URI prefix and URL-decodes the rest so it can be compared with
            // permission.path as plain text; for example, a decoded rest equal to permission.path
            // plus "/files" is accepted.
            String dpd = uriString.substring(ExternalStorageBase.uriPrefix.length());
            String dp = URLDecoder.decode(dpd);
            if (dp.startsWith(this.permission.path)) {
                // Keeps only the read and write grant bits that the returned intent carries;
                // persisting them lets the grant outlast this process.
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

    public boolean isArchive() {
        return permission.isArchive;
    }
}
