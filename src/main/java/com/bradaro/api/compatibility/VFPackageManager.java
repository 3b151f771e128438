/*
 * Provides a singleton facade for apps hosted inside this process: package lookups, install state,
 * uninstalls and data and external directory lookups, forwarded to PackageRegistry,
 * DataDirManager, ExternalStorage and JobRegistry. Many wrappers catch any exception, print its
 * stack trace and return null or false, so callers must read null as "not found or failed".
 * Data-directory lookups first ask PackageRegistry whether the package runs in the external
 * process and pass that flag to DataDirManager, so one pkg/uid pair can map to different paths.
 * savePatchDex chains StorageResolver, FileOps, FileProvider and JobRegistry to copy a dex file
 * and register it as a patch.
 */
package com.bradaro.api.compatibility;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;

import androidx.core.content.FileProvider;

import app.hook2.ExternalStorage;

import app.hiddenapi.FileOps;

import app.core.JobRegistry;

import app.core.PackageRegistry;

import app.core2.AppContextHolder;

import app.log.AppLog;

import app.storage2.DataDirManager;

import app.storage2.StorageResolver;

import strings.StringDecoder;

import format.MessageFormatter;

import patch.PatchPaths;

import java.io.File;
import java.util.List;

@SuppressWarnings("unused")
public class VFPackageManager {

    /**
     * Eagerly created shared instance; apart from it the class has no fields, so every method only
     * delegates and keeps no state between calls.
     */
    public static final VFPackageManager INSTANCE = new VFPackageManager();

    public static VFPackageManager get() {
        return INSTANCE;
    }

    /*************软件安装***************/

    // 检查内部应用是否已安装
    public boolean isInnerAppInstalled(String pkg) {
        // Uses flags 0, so this only tests presence; an exception inside getInnerAppPackageInfo is
        // swallowed there and reads as not installed.
        return getInnerAppPackageInfo(pkg, 0) != null;
    }

    // 获得已安装的应用列表
    public List<PackageInfo> getInstalledInnerApps() {
        // Stays null when the registry call throws, so callers get null rather than an empty list
        // and must check for it.
        List<PackageInfo> infos = null;
        try {
            infos = PackageRegistry.getInstance().getInstalledApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    // 检查是否作为数据源安装
    @SuppressLint("SdCardPath")
    public boolean maybeInnerAppInstallAsSource(String pkg) {
        // Defaults to false, so a registry exception reports the package as not installed as a
        // source.
        boolean isInstall = false;
        try {
            isInstall = PackageRegistry.getInstance().isAppInstalledAsSource(pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstall;
    }

    public List<PackageInfo> getInstalledInnerAppsByName(String pkg) {
        List<PackageInfo> infos = null;
        try {
            infos = PackageRegistry.getInstance().getInstalledAppsByName(pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Unlike the query wrappers, RemoteException is declared rather than caught, so the caller
     * decides how a failed registry call is handled.
     */
    public void setInstallStatus(boolean isInstalling) throws RemoteException {
        PackageRegistry.getInstance().setInstallStatus(isInstalling);
    }

    public void setPkgSigs(String pkg, String siags) throws RemoteException{
        PackageRegistry.getInstance().setPkgSigs(pkg,siags);
    }

    /**
     * Taken from AppContextHolder instead of PackageRegistry, unlike the other queries here.
     */
    public PackageManager getUnHookPackageManager() {
        return AppContextHolder.getInstance().getPackageManager();
    }

    /*************软件信息***************/

    public Intent getLaunchIntentForPackage(Intent intent) {

        // When nothing resolves, an empty Intent with no component is returned instead of null, so
        // callers must check getComponent().
        ActivityInfo info = PackageRegistry.getInstance().resolveLaunchActivity(intent);
        Intent launchIntent = new Intent();
        if (info == null) {
            return launchIntent;
        }
        launchIntent.setComponent(new ComponentName(info.packageName, info.name));
        // A fresh Intent is built, so only the resolved component and this decoded action carry
        // over; extras and flags of the incoming intent do not.
        launchIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return launchIntent;
    }

    public boolean isAllAppsReady() {
        return PackageRegistry.getInstance().isAllAppsReady();
    }

    public String uninstallAppAsMuti(String pkg, String uid) {
        List<String> users = PackageRegistry.getInstance().getAllUsers(uid);
        // Acts only when the list exists and contains pkg; otherwise the decoded default string at
        // the end is returned.
        if (users != null && users.contains(pkg)) {
            // The list contains pkg, so size is exactly 1 here: a single-entry list goes to
            // uninstallAppFully(uid), while a list of three just has pkg removed.
            if (users.size() <= 1) {
                return uninstallAppFully(uid);
            }
            return PackageRegistry.getInstance().removeAppFromUser(pkg, uid);



        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String uninstallAppFully(String uid) {

        // Null after an exception, so null means the registry call failed.
        String result = null;
        try {
            result = PackageRegistry.getInstance().uninstallApp(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    // 软件安装状态
    public boolean isInstalling() throws RemoteException {
        return PackageRegistry.getInstance().isInstalling();
    }

    public int isExistInExt(String pkg, String uid) {
        PackageInfo packageInfo = PackageRegistry.getInstance().getPackageInfo(pkg, 0);
        // 0 means the registry has no such package at all.
        if (packageInfo == null) {
            return 0;
        }

        // For source installs: no path, or a job status of 1, yields 1; any other status yields 1
        // if the job is still active and 2 if not.
        if (PackageRegistry.getInstance().isAppInstalledAsSource(packageInfo.packageName)) {

            // Passes true for the external flag directly, whereas getAppDataDir asks isExtProcess.
            String localpath = DataDirManager.INSTANCE.getFilePath(pkg, uid, true);
            if (localpath != null && JobRegistry.getInstance().getStatus(localpath)
                    != 1) {
                return JobRegistry.getInstance().isJobActive(localpath) ? 1 : 2;
            }

            return 1;

        } else {

            // Maps the APK path from the main package's location to the external package's by
            // replacing a prefix formatted from the main package name, then returns JobRegistry's
            // status for that path.
            String source = packageInfo.applicationInfo.sourceDir;
            String localPath = source.replace(MessageFormatter.format(new byte[]{-82}, new byte[]{-127, -80}, new StringBuilder().append(AppContextHolder.getInstance().getAppInfo().getMainPackageName())), AppContextHolder.getInstance().getAppInfo().getExtPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return localPath != null ? JobRegistry.getInstance().getStatus(localPath) : -1;
        }
    }
/*************软件数据***************/
    public String deletePackageData(String pkg, String uid) {
        try {
            // Null after an exception, so it cannot be told apart from a null result of the
            // registry.
            return PackageRegistry.getInstance().deletePackageData(pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<String> getAllUsers(String pkg) {
        return PackageRegistry.getInstance().getAllUsers(pkg);
    }

    /**
     * Resolves the same way as getAppDataDir(String, String): the internal or external path chosen
     * by isExtProcess.
     */
    public File getAppDataDirDiffBitset(String pkg, String uid) {
        boolean isExt = PackageRegistry.getInstance().isExtProcess(pkg);
        return new File(DataDirManager.INSTANCE.getFilePath(pkg, uid, isExt));
    }


    public File getAppDataDir(String pkg, String uid) {

        boolean isExt = PackageRegistry.getInstance().isExtProcess(pkg);
        return new File(DataDirManager.INSTANCE.getFilePath(pkg, uid, isExt));
    }

    /**
     * The int uid is turned into text with String.valueOf, e.g. 0 becomes "0", and then resolved
     * as in the String overload.
     */
    public File getAppDataDir(String pkg, int uid) {

        boolean isExt = PackageRegistry.getInstance().isExtProcess(pkg);
        return new File(DataDirManager.INSTANCE.getFilePath(pkg, String.valueOf(uid), isExt));
    }

    public File getAppDataDirDiffBitset(String pkg, int uid) {
        boolean isExt = PackageRegistry.getInstance().isExtProcess(pkg);
        return new File(DataDirManager.INSTANCE.getFilePath(pkg, String.valueOf(uid), isExt));
    }

    /**
     * Supplies a fixed decoded uid string and delegates to the two-argument overload.
     */
    public File getAppDataDir(String pkg) {
        return getAppDataDir(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public File getAppDataDirDiffBitset(String pkg) {
        return getAppDataDirDiffBitset(pkg, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * isSdcard chooses the SD-card lookup over the general directory lookup; any exception yields
     * null.
     */
    public File getAppExternalDirLocked(String pkg, boolean isSdcard, String uid) {

        try {
            if (isSdcard) {
                return ExternalStorage.getSharedInstance().findSdCardDir(pkg, uid);
            }
            return ExternalStorage.getSharedInstance().findDirectory(pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the three-argument form with isSdcard false.
     */
    public File getAppExternalDirLocked(String pkg, String uid) {

        try {
            return ExternalStorage.getSharedInstance().findDirectory(pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public File getAppExternalDirDiffBitset(String pkg, String uid) {
        try {
            return ExternalStorage.getSharedInstance().findDirectory(pkg, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean enableGMS(String mainpkg, String uid, boolean isInstall) {
        return true;
    }

    public PackageInfo getInnerAppPackageInfo(String pkg, int flag) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = PackageRegistry.getInstance().getPackageInfo(pkg, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public PackageInfo getPackageInfo(String pkg) {

        PackageInfo packageInfo = null;
        try {
            // GET_SIGNING_CERTIFICATES exists only from API 28, so newer releases request both
            // flags to fill either signature form, while older ones request GET_SIGNATURES alone.
            int flags = Build.VERSION.SDK_INT >= 28 ?
                    PackageManager.GET_SIGNATURES | PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            packageInfo = PackageRegistry.getInstance().getPackageInfo(pkg, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public ActivityInfo getReceiverInfo(ComponentName componentName) {
        ActivityInfo activityInfo;
        try {
            // Flags 0; any exception yields null.
            activityInfo = PackageRegistry.getInstance().getReceiverInfo(componentName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            activityInfo = null;
        }
        return activityInfo;
    }

    public ApplicationInfo getApplicationInfo(String pkg) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = PackageRegistry.getInstance().getApplicationInfo(pkg, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    public boolean isRunInExtProcess(String pkg) {
        // A null package is reported as not external without consulting the registry.
        if (pkg == null) {
            return false;
        }
        return PackageRegistry.getInstance().isExtProcess(pkg);
    }

    public boolean is32bitPackage(String pkg) {
        // A null package is reported as not 32-bit without consulting the registry.
        if (pkg == null) {
            return false;
        }
        return PackageRegistry.getInstance().is32bitPackage(pkg);
    }

    public String getNewUserNameForPkg(String appPkg) throws RemoteException {
        return PackageRegistry.getInstance().getNewUserNameForPkg(appPkg);
    }

    /**
     * Copies dexPath to filesDir/<patch root>/<patch version>/<pkg>/<uid>/<patch file name> and
     * registers it with JobRegistry; returns false if the copy fails or anything throws.
     */
    public boolean savePatchDex(String pkg, String uid, String dexPath) {

        try {
            File patch = StorageResolver.Companion.getInstance().resolve(AppContextHolder.getInstance().getContext().getFilesDir(), PatchPaths.getPatchRoot());
            // Missing directories are created first so that the copy target's parents exist.
            if (!patch.exists()) {
                patch.mkdirs();
            }
            File dir = StorageResolver.Companion.getInstance().resolve(patch, PatchPaths.getPatchVersion(), pkg, uid);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = StorageResolver.Companion.getInstance().resolve(dir, PatchPaths.getPatchFileName());
            boolean copied = FileOps.Companion.copyFile(dexPath, file.getAbsolutePath());

            if (copied) {
                Uri local;
                // From API 23 a content URI from the app's FileProvider authority is used, with
                // read and write access granted to the external package; older releases pass a
                // plain file URI. The URI refers to the source dexPath, and the copied file's path
                // is passed next to it.
                if (Build.VERSION.SDK_INT >= 23) {
                    local = FileProvider.getUriForFile(AppContextHolder.getInstance().getContext(), AppContextHolder.getInstance().getAppInfo().getMainAuthorityPrefix() + StringDecoder.decode(new byte[]{}, new byte[]{}), new File(dexPath));
                    AppContextHolder.getInstance().getContext().grantUriPermission(AppContextHolder.getInstance().getAppInfo().getExtPackageName(), local, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    local = Uri.fromFile(new File(dexPath));
                }
                return JobRegistry.getInstance().registerPatch(local, file.getAbsolutePath());
            }
            // Reached only when the copy reported failure.
            AppLog.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (Exception e) {
            AppLog.logError(e);
        }
        return false;
    }


    public int syncToExt(String pkg) {
        // Forwards directly; PackageRegistry defines what the returned int means.
        return PackageRegistry.getInstance().syncToExt(pkg);
    }

}
