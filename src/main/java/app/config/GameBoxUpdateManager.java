/*
 * Checks the server for a newer app build and shows the update dialog. checkUpdate requests update
 * info, caches it, then chooses between the dialog, an up-to-date toast or silence from the
 * version comparison and the silent flag. showVersionText and promptUpdate later reuse the cached
 * info without another request.
 */
package app.config;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.network.request.BaseRequest;
import app.manager.UpdateManager;
import settings.dialog.GameBoxUpdateDialog;
import app.core.lib.settings.request.GameBoxUpdateRequest;
import app.util.DialogManager;
import app.util.ToastManager;

import android.content.Context;
import android.widget.TextView;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.settings.R;
import com.dalbera.lib.settings.bean.GameBoxUpdateBean;

public class GameBoxUpdateManager {

    private static volatile GameBoxUpdateManager instance;
    private GameBoxUpdateBean updateInfo = null;

    private GameBoxUpdateManager() {
    }

    public static GameBoxUpdateManager getInstance() {
        if (instance == null) {
            synchronized (GameBoxUpdateManager.class) {
                if (instance == null) {
                    instance = new GameBoxUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Outcomes: no data gives a toast unless silent; silent with a server code equal to the
     * ignored version gives nothing; a server code above the installed one gives the dialog;
     * otherwise a toast unless silent. Example: installed 10, server 12, ignored 12 shows the
     * dialog only when not silent.
     */
    public void checkUpdate(Context context, boolean silent) {

        BaseRequest<GameBoxUpdateBean> request = new GameBoxUpdateRequest();
        request.setContext(context);
        request.setCallback(new DataCallback<GameBoxUpdateBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameBoxUpdateBean> value) {
                super.onSuccess(value);
                // 数据获取成功
                if (value.data == null) {
                    // 没有更新数据, 当前是最新的
                    if (!silent) {
                        ToastManager.getInstance().showToast(R.string.playmods_toast_is_last_version);
                    }
                    return;
                }
                GameBoxUpdateBean updateInfo = value.data;
                // Cached before any early return, so showVersionText reflects the latest server
                // answer even when no dialog appears.
                GameBoxUpdateManager.this.updateInfo = updateInfo;
                int version = updateInfo.versionCode;

                if (silent) {
                    // 静默检测
                    int oldVersion = UpdateManager.getInstance().getIgnoredVersion();
                    if (oldVersion == version) {
                        // 本次和上次相同, 不弹出提示弹窗
                        return;
                    }
                }
                if (version > LibApplication.instance.getVersionCode()) {
                    // 发现新版本, 弹出更新弹窗
                    showUpdateDialog(context, value.data, silent);
                } else {

                    if (!silent) {
                        // 是最新版本
                        ToastManager.getInstance().showToast(R.string.playmods_toast_is_last_version);
                    }
                }
            }
        });
        request.execute();
    }

    public void showUpdateDialog(Context context, GameBoxUpdateBean info, boolean silent) {
        GameBoxUpdateDialog dialog = new GameBoxUpdateDialog(context);
        dialog.setUpdateInfo(info);
        DialogManager.getInstance().show(context, dialog);
    }

    public void showVersionText(TextView newVersionValue) {
        // With nothing cached newVersion stays 0, below any installed version code, so the else
        // branch shows the current version name.
        int newVersion = 0;
        if (updateInfo != null) {
            newVersion = updateInfo.versionCode;
        }
        // Reaching the true branch needs cached info, since a cached code of 0 cannot exceed a
        // positive installed code, so updateInfo is non-null below.
        if (newVersion > LibApplication.instance.getVersionCode()) {
            newVersionValue.setText(LibApplication.instance.getResources().getString(R.string.playmods_text_app_new_version, updateInfo.versionName));
            newVersionValue.setTextColor(LibApplication.instance.getResources().getColor(R.color.color_red));
        } else {
            newVersionValue.setText(LibApplication.instance.getVersionName());
        }
    }

    public void promptUpdate(Context context) {
        // With no cached info, a placeholder is shown whose versionCode compares greater than any
        // installed version code.
        if (this.updateInfo == null) {
            GameBoxUpdateBean updateInfo = new GameBoxUpdateBean();
            updateInfo.fileSize = Integer.MAX_VALUE;
            updateInfo.versionCode = Integer.MAX_VALUE;
            updateInfo.id = -1;
            showUpdateDialog(context, updateInfo, false);
        } else {
            showUpdateDialog(context, this.updateInfo, false);
        }

    }
}
