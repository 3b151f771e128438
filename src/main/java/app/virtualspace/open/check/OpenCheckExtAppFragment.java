/*
 * Decides, before an app is opened, whether to proceed at once, prompt the user to install or
 * update, or first copy game data and saves. loadData runs checkInstallState. The prompt listeners
 * either set installConfirmed or cancel, and every onResume goes through handleResumeCheck, which
 * re-runs a check based on installConfirmed and hasFailed. onDialogShown raises hasFailed and
 * schedules a retry; onDialogDismissed clears it. The flow ends in presenter.proceed,
 * presenter.cancel or finishFragment, the last used when the package name or install record is
 * missing.
 */
package app.virtualspace.open.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.BundleCompat;

import app.ui.fragment.BaseFragment;
import com.sandbox.plugin.space.ui.bean.AppInfo;
import app.virtualspace.dialog.ConfirmInstallDialog;
import app.virtualspace.game.GameDataUtil;
import app.ui.launcher.ActivityLauncher;
import app.virtualspace.log.Logger;
import app.util.DialogManager;
import app.util.ToastManager;
import app.virtualspace.manager.copy.GameCopyManager;
import app.virtualspace.manager.install.InstallStateManager;
import app.virtualspace.model.callback.open.ExtAppCheckCallback;
import app.virtualspace.model.install.InstallMode;
import app.virtualspace.model.listener.CopyListener;
import app.virtualspace.observer.state.ObserverRegistry;
import app.virtualspace.presenter.check.OpenCheckExtAppPresenter;
import app.virtualspace.view.check.OpenCheckExtAppView;
import com.dalbera.lib.activity.TransparentActivity;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

/**
 * 打开前检测扩展应用的安装状态，需要时复制游戏与存档
 */
public class OpenCheckExtAppFragment extends BaseFragment<OpenCheckExtAppPresenter> implements OpenCheckExtAppView {
    
    private static final String TAG = OpenCheckExtAppFragment.class.getSimpleName();
    
    /**
     * 在提示框中点击确认后置为 true，返回界面时重新检测
     */
    private boolean installConfirmed = false;
    
    /**
     * 为 true 时，返回界面需要重新检测
     */
    private boolean hasFailed;
    
    @Override
    public String getPageName() {
        return "VSOpenCheckExtAppFragment";
    }
    
    @Override
    public boolean isBackEnabled() {
        return true;
    }
    
    @Override
    public IBinder asBinder() {
        return null;
    }
    
    public static void launchExtAppCheck(Context context, String packageName, boolean launch, ExtAppCheckCallback callback) {
        // Same as launchExtAppCheckWithData with hasData false.
        launchExtAppCheckWithData(context, packageName, launch, false, callback);
    }
    
    public static void launchExtAppCheckWithData(Context context, String packageName, boolean launch, boolean hasData, ExtAppCheckCallback callback) {
        // With launch false no screen opens; the callback proceeds straight away, and any
        // exception from it is printed, not rethrown.
        if (!launch) {
            try {
                callback.proceed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The callback crosses into the launched screen as a binder under "binder"; nothing is
            // put when callback is null.
            BundleCompat.putBinder(bundle, "binder", callback.asBinder());
            intent.putExtras(bundle);
        }
        intent.putExtra("f_translucent", 1);
        intent.putExtra("has_title", false);
        intent.putExtra("type", launch);
        intent.putExtra("data", hasData);
        intent.putExtra("package_name", packageName);
        boolean success = ActivityLauncher.launch(context, OpenCheckExtAppFragment.class, intent);
        // A failed launch still gives the caller an outcome, through callback.cancel().
        if (!success) {
            try {
                callback.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onInit() {
        super.onInit();
        // Paired with the unregister in onDestroy.
        ObserverRegistry.getInstance().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverRegistry.getInstance().unregister(this);
    }
    
    /**
     * Cases: empty package finishes; isInstalled in IDE mode proceeds, otherwise shows the forced
     * install prompt; else hasUpdate in IDE mode goes to checkExtAppInstalled, otherwise shows the
     * update prompt; with neither, it proceeds.
     */
    public void checkInstallState() {
        // Cleared first, so a later resume rechecks only after a fresh confirm click.
        installConfirmed = false;
        if (TextUtils.isEmpty(presenter.getPackageName())) {
            finishFragment();
            return;
        }
        if (presenter.isInstalled()) {
            InstallMode mode = InstallStateManager.getInstance().getInstallMode();
            if (InstallMode.IDE.equals(mode)) {
                proceed();
            } else {
                // 显示安装提示
                showInstallDialog();
            }
        } else if (presenter.hasUpdate()) {
            InstallMode mode = InstallStateManager.getInstance().getInstallMode();
            if (InstallMode.IDE.equals(mode)) {
                checkExtAppInstalled();
            } else {
                // 显示更新提示
                showUpdateDialog(InstallMode.UPDATE.equals(mode));
            }
        } else {
            proceed();
        }
    }
    
    /**
     * Posted work. It finishes when the package name is empty or UIApp has no install record;
     * otherwise it proceeds, or copies first when GameDataUtil.needCopy says so.
     */
    private void checkExtAppInstalled() {
        post(new Runnable() {
            @Override
            public void run() {
                String packageName = presenter.getPackageName();
                AppInfo installAppData = UIApp.getInstance().getInstallAppData(packageName);
                if (TextUtils.isEmpty(packageName) || installAppData == null) {
                    finishFragment();
                    return;
                }
                // Any prompt still up for this activity is dismissed before the copy message or
                // proceed.
                DialogManager.getInstance().dismiss(activity);
                // 需要时先复制游戏与存档，完成后再继续
                if (GameDataUtil.needCopy(activity, packageName)) {
                    String message = activity.getString(R.string.playmods_250_dlg_vs_copy_game_and_archive);
                    // Keeps a single copy message if this runs again while one is already shown.
                    if (!isDialogShowing(message)) {
                        showDialog(message);
                    }
                    GameCopyManager.getInstance().copy(packageName, new CopyListener() {
                        @Override
                        public void onCopyStart() {
                        
                        }
                        
                        @Override
                        public void onCopyResult(boolean success) {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    // Success dismisses the copy message and proceeds; failure
                                    // toasts and cancels, ending the flow either way.
                                    if (success) {
                                        DialogManager.getInstance().dismiss(activity);
                                        proceed();
                                    } else {
                                        ToastManager.getInstance().showToast(R.string.toast_game_sync_ext);
                                        cancel();
                                    }
                                }
                            });
                        }
                    });
                    return;
                } else {
                    proceed();
                }
            }
        });
    }
    
    /**
     * 已安装则继续，否则检测外部存档
     */
    private void checkEnvReady() {
        post(new Runnable() {
            @Override
            public void run() {
                if (presenter.isInstalled()) {
                    proceed();
                } else {
                    checkExtAppInstalled();
                }
            }
        });
    }
    
    /**
     * Example: with installConfirmed true and hasFailed false on resume, the full check runs; with
     * hasFailed true, whatever installConfirmed is, hasFailed is cleared and checkEnvReady runs;
     * otherwise nothing happens.
     */
    private void handleResumeCheck(boolean show) {
        post(new Runnable() {
            @Override
            public void run() {
                // 返回界面时根据状态重新检测
                if (show) {
                    if (installConfirmed && !hasFailed) {
                        checkInstallState();
                    } else if (hasFailed) {
                        // Cleared before retrying, so each failure leads to one retry unless
                        // onDialogShown raises it again.
                        hasFailed = false;
                        checkEnvReady();
                    }
                } else {
                    // Called with false only from onDialogShown, so just the failure retry applies
                    // and installConfirmed is ignored.
                    if (hasFailed) {
                        hasFailed = false;
                        checkEnvReady();
                    }
                }
            }
        });
    }
    
    @Override
    public void loadData() {
        super.loadData();
        checkInstallState();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        handleResumeCheck(true);
    }
    
    @Override
    public void onDialogShown(String message) {
        // Set even with no package name, so the next onResume still retries through checkEnvReady.
        hasFailed = true;
        if (TextUtils.isEmpty(presenter.getPackageName())) {
            return;
        }
        // The retry is posted; if onDialogDismissed runs first, hasFailed is false again and the
        // posted check does nothing.
        handleResumeCheck(false);
    }
    
    @Override
    public boolean isDialogShowing(String message) {
        return presenter.isDialogShowing(message);
    }
    
    @Override
    public void onDialogDismissed(String message) {
        // Dismissal cancels a pending failure retry.
        hasFailed = false;
    }
    
    @Override
    public void cancel() {
        presenter.cancel();
    }
    
    @Override
    public void proceed() {
        presenter.proceed();
    }
    
    private void showInstallDialog() {
        Logger.log("32位安装提示");
        ConfirmInstallDialog dialog = new ConfirmInstallDialog(activity);
        dialog.setContent(presenter.getDialogContent());
        // Forced and ignoring outside touches; skip cancels, and accept only sets
        // installConfirmed, so the recheck waits for the next onResume.
        dialog.setForce(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnNegativeClickListener(new SkipInstallListener(this));
        dialog.setOnPositiveClickListener(new AcceptInstallListener(this));
        DialogManager.getInstance().show(activity, dialog);
    }
    
    private void showUpdateDialog(boolean isNeedUpdate) {
        Logger.log("32位安装提示");
        ConfirmInstallDialog dialog = new ConfirmInstallDialog(activity);
        // Unlike the install prompt, this one is not set forced and keeps the dialog's default
        // outside-touch behaviour.
        dialog.setContent(presenter.getDialogContent());
        dialog.setOnNegativeClickListener(new CancelInstallListener(this));
        dialog.setOnPositiveClickListener(new ConfirmInstallListener(this));
        DialogManager.getInstance().show(activity, dialog);
    }
    
    /**
     * Lets the listener classes write the private installConfirmed; it returns the value it
     * stored.
     */
    public static boolean setInstallConfirmed(OpenCheckExtAppFragment fragment, boolean confirmed) {
        fragment.installConfirmed = confirmed;
        return confirmed;
    }
    
    /**
     * Gives CancelInstallListener the activity it needs to dismiss the dialog through
     * DialogManager.
     */
    public static Activity getActivityForCancel(OpenCheckExtAppFragment fragment) {
        return fragment.activity;
    }
    
    /**
     * Same as getActivityForCancel, used by SkipInstallListener.
     */
    public static Activity getActivityForSkip(OpenCheckExtAppFragment fragment) {
        return fragment.activity;
    }
}
