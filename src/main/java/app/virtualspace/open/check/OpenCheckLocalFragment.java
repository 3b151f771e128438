/*
 * Before an app opens, compares the versionCode of the package on the device with the version
 * UIApp recorded. When they differ, it installs an AppInfo built from the device's PackageInfo.
 * launchLocalCheck runs these checks first, so the screen opens only on a mismatch; otherwise the
 * callback proceeds at once. Inside the screen, onViewCreated repeats the checks, shows a toast
 * and starts AppInstaller. A later onPackageAdded for the same package proceeds, and
 * onPackageChanged finishes.
 */
package app.virtualspace.open.check;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.BundleCompat;

import app.ui.fragment.BaseFragment;
import com.sandbox.plugin.space.ui.bean.AppInfo;
import app.ui.launcher.ActivityLauncher;
import app.virtualspace.manager.installer.AppInstaller;
import app.virtualspace.model.callback.open.LocalCheckCallback;
import app.virtualspace.presenter.check.OpenCheckLocalPresenter;
import app.core.main.utils.PackageUtils;
import app.virtualspace.view.check.OpenCheckLocalView;
import com.dalbera.lib.activity.TransparentActivity;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

/**
 * 本地应用版本与安装记录不一致时先同步（无安装记录则跳过）
 */
public class OpenCheckLocalFragment extends BaseFragment<OpenCheckLocalPresenter> implements OpenCheckLocalView {
    
    @Override
    public String getPageName() {
        return "VSOpenCheckLocalFragment";
    }
    
    @Override
    public boolean isBackEnabled() {
        return true;
    }
    
    @Override
    public IBinder asBinder() {
        return null;
    }
    
    /**
     * Example: with a recorded versionCode of 12, a device versionCode of 12 proceeds and 13 opens
     * the screen; no record, or a null PackageInfo, also proceeds.
     */
    public static void launchLocalCheck(Context context, String packageName, LocalCheckCallback callback) {
        AppInfo installAppData = UIApp.getInstance().getInstallAppData(packageName);
        if (installAppData == null) {
            try {
                callback.proceed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        PackageInfo info = PackageUtils.getPackageInfo(packageName);
        // A null PackageInfo counts as a match, so only a known device version that differs
        // triggers the sync.
        if (info == null || info.versionCode == installAppData.versionCode) {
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
            // Passes the callback as a binder under "binder"; with a null callback no binder is
            // added.
            BundleCompat.putBinder(bundle, "binder", callback.asBinder());
            intent.putExtras(bundle);
        }
        intent.putExtra("has_title", false);
        intent.putExtra("package_name", packageName);
        ActivityLauncher.launch(context, OpenCheckLocalFragment.class, intent);
    }
    
    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        
        String packageName = presenter.getPackageName();
        
        AppInfo installAppData = UIApp.getInstance().getInstallAppData(packageName);
        // Unlike launchLocalCheck, a missing record here finishes the screen instead of
        // proceeding.
        if (installAppData == null) {
            finishFragment();
            return;
        }
        
        PackageInfo info = PackageUtils.getPackageInfo(packageName);
        // Same match rule as launchLocalCheck: a null PackageInfo or an equal versionCode proceeds
        // right away.
        if (info == null || info.versionCode == installAppData.versionCode) {
            proceed();
            return;
        }
        
        showToast(R.string.dlg_vs_wait_for_install_by_link_need_sync);
        // Takes the name from the recorded AppInfo and the version details from the device's
        // PackageInfo.
        AppInfo appInfo = AppInfo.create(packageName, installAppData.name, info);
        // No result is awaited here; onPackageAdded and onPackageChanged act when they report this
        // package.
        AppInstaller.getInstance().install(activity, appInfo);
    }
    
    @Override
    public void onPackageAdded(String packageName, String pkgName) {
        // Only the first argument is compared with the presenter's package, and an empty name is
        // ignored.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (packageName.equals(presenter.getPackageName())) {
            proceed();
        }
    }
    
    @Override
    public void onPackageChanged(String packageName, String pkgName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // A change to the same package finishes the screen without calling proceed.
        if (packageName.equals(presenter.getPackageName())) {
            finishFragment();
        }
    }
    
    @Override
    public void proceed() {
        presenter.proceed();
    }
}
