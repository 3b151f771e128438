/*
 * Backs the permission settings screen. onCreate rebuilds the remote PermissionCallback from the
 * binder in the launch bundle and parses a PermissionBean from the JSON stored under
 * "playmods_data". The view reads the bean through getPermissionBean. onGranted and onDenied
 * report the user's choice to the callback, if there is one, and then finish the activity.
 */
package app.ui.presenter.permission;

import android.os.Bundle;
import android.os.IBinder;

import com.dalbera.lib.bean.setting.PermissionBean;

import app.aidl.PermissionCallback;
import app.ui.launcher.ActivityLauncher;
import app.core.lib.network.json.JsonParser;
import app.ui.presenter.BasePresenter;

/**
 * 权限设置页面处理
 */
public class PermissionSettingPresenter extends BasePresenter implements PermissionCallback {

    private PermissionCallback callback;

    public PermissionBean permissionBean;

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
        // Without a binder, callback stays null and a result only closes the screen.
        IBinder binder = ActivityLauncher.getBinder(savedInstanceState);
        if (binder != null) {
            callback = PermissionCallback.Stub.asInterface(binder);
        }
        // This needs a non-null bundle; the parsed bean is what getPermissionBean later returns.
        String json = savedInstanceState.getString("playmods_data");
        permissionBean = (PermissionBean) JsonParser.getInstance().fromJson(json, PermissionBean.class);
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

    public PermissionBean getPermissionBean() {
        return permissionBean;
    }
}
