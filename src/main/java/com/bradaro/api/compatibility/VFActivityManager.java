package com.bradaro.api.compatibility;

import android.content.pm.PackageInfo;

import com.bradaro.Framework.Impl.ScaleActivityManager;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;

import java.util.List;

import app.core.PackageRegistry;
import app.log.AppLog;
import info.shared.constants.PackageSuffixes;

/**
 * The space's apps as the host starts and stops them, through the space's activity manager
 * (ScaleActivityManager); it is also the core the virtual-space screens use (VFCore.startup).
 */
public class VFActivityManager implements SpaceCore {

    public static final VFActivityManager INSTANCE = new VFActivityManager();

    public static VFActivityManager get() {
        return INSTANCE;
    }

    /** Starts an app installed in the space, as the given user; false when it could not be started. */
    public boolean launchInnerApp(String coverPkg, String pkg) {
        try {
            ScaleActivityManager.Companion.ActivityManagerImpl impl = ScaleActivityManager.getActivityManagerImpl();
            impl.launchPackage(pkg, coverPkg);
            return impl.hasPackage(pkg);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return false;
        }
    }

    /** Starts an app of the device in the space, from the device's APK when the space doesn't hold it yet. */
    public boolean launchApp(String coverPkg, String pkg) {
        if (!PackageRegistry.getInstance().isPackageRegistered(pkg)
                && PackageRegistry.getInstance().installLocal(pkg, false, coverPkg, false) != PackageRegistry.INSTALL_OK) {
            return false;
        }
        return launchInnerApp(coverPkg, pkg);
    }

    @Override
    public List<PackageInfo> getInstalledApps() {
        return VFPackageManager.get().getInstalledInnerApps();
    }

    @Override
    public void uninstallApp(String packageName) {
        ScaleActivityManager.getActivityManagerImpl().removePackage(packageName);
        VFPackageManager.get().uninstallAppFully(packageName);
    }

    @Override
    public boolean launchApp(String packageName) {
        return launchInnerApp(PackageSuffixes.INSTANCE.getDefaultPackage(), packageName);
    }

    @Override
    public void killAllApps(Runnable done) {
        ScaleActivityManager.getActivityManagerImpl().clearAll();
        if (done != null) {
            done.run();
        }
    }
}
