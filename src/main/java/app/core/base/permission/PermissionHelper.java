package app.core.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalbera.lib.app.LibApplication;

import java.util.List;

import app.core.lib.result.ResultCallback;
import app.ui.launcher.ActivityLauncher;

/**
 * Runtime permissions: which are missing, asking for them, and the app's system settings page.
 */
public class PermissionHelper {

    private static volatile PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Adds to notPermPerms each of perms that the app does not hold, and asks for those from the
     * current activity under requestCode; the answer comes to that activity's
     * onRequestPermissionsResult (ResultCallback declares no method to call, so params and
     * callback are not used here).
     */
    public static void checkPermissions(List<String> perms, List<String> notPermPerms, int requestCode, Object[] params, ResultCallback callback) {
        Context context = LibApplication.instance;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                notPermPerms.add(perm);
            }
        }
        if (notPermPerms.isEmpty()) {
            return;
        }
        Activity activity = LibApplication.instance.getCurrentActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, notPermPerms.toArray(new String[0]), requestCode);
        }
    }

    /**
     * ROMs that guard the list of installed apps behind a permission of their own (the
     * "get installed apps" permission): true while that permission is defined and not granted.
     */
    public static boolean isPermissionRequired() {
        Context context = LibApplication.instance;
        try {
            context.getPackageManager().getPermissionInfo(GET_INSTALLED_APPS, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, GET_INSTALLED_APPS) != PackageManager.PERMISSION_GRANTED;
    }

    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    /**
     * The system's settings page of this app, where the user grants permissions.
     */
    public boolean openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        return ActivityLauncher.startActivity(context, intent);
    }
}
