package app.ui.fragment.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;

import app.aidl.PermissionCallback;
import app.core.main.utils.navigation.AppNavigator;
import app.storage.ExternalStorageBase;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.permission.ObbDataPermissionPresenter;

/**
 * Asks for access to Android/data (or Android/obb) through the folder access page
 * (ObbDataPermissionPresenter's page), which answers the callback. Access already granted answers
 * at once; without the page in the app the answer is a denial.
 */
public class PermissionRequest {

    public static final String OBB_DATA_PERMISSION_FRAGMENT = "app.ui.fragment.permission.ObbDataPermissionFragment";

    public static boolean request(Activity activity, boolean isData, boolean isArchive, PermissionCallback callback) {
        String folder = isData ? "Android/data" : "Android/obb";
        try {
            if (ExternalStorageBase.isPermissionGranted(activity, ExternalStorageBase.uriPrefix + Uri.encode(folder))) {
                callback.onGranted();
                return true;
            }
            Intent intent = new Intent();
            intent.putExtra(ObbDataPermissionPresenter.EXTRA_IS_DATA, isData);
            intent.putExtra(ObbDataPermissionPresenter.EXTRA_IS_ARCHIVE, isArchive);
            ActivityLauncher.putCallback(intent, callback.asBinder());
            intent.putExtra("has_title", false);
            if (AppNavigator.startFragment(activity, OBB_DATA_PERMISSION_FRAGMENT, null, intent)) {
                return true;
            }
            callback.onDenied();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
