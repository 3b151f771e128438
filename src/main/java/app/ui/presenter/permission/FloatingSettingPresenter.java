/*
 * Backs the floating-window settings screen. onCreate rebuilds the remote PermissionCallback from
 * the binder in the launch bundle and parses a FloatingBean from the JSON stored under
 * "playmods_data". The getters hand the bean's resource ids to the view. onGranted and onDenied
 * report the user's choice to the callback, if there is one, and then finish the activity.
 */
package app.ui.presenter.permission;

import android.os.Bundle;
import android.os.IBinder;

import com.dalbera.lib.bean.setting.FloatingBean;

import app.aidl.PermissionCallback;
import app.ui.launcher.ActivityLauncher;
import app.core.lib.network.json.JsonParser;
import app.ui.presenter.BasePresenter;

/**
 * 悬浮窗设置页面处理
 */
public class FloatingSettingPresenter extends BasePresenter implements PermissionCallback {

    private PermissionCallback callback;

    public FloatingBean floatingBean;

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
        String json = savedInstanceState.getString("playmods_data");
        floatingBean = (FloatingBean) JsonParser.getInstance().fromJson(json, FloatingBean.class);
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

    /**
     * The getters read floatingBean directly, so onCreate must have parsed it first.
     */
    public int getContentBgId() {
        return floatingBean.contentBgId;
    }

    public int getNoticeId() {
        return floatingBean.noticeId;
    }

    public int getOpenId() {
        return floatingBean.openId;
    }

    public int getOpenedId() {
        return floatingBean.opendId;
    }
}
