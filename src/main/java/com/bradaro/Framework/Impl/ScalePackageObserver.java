/*
 * An Android bound service that hands every client one shared binder, sPackageObserver. The
 * binder's methods answer package-manager style queries and run installs. Most of them forward to
 * the VirtualAppManager singleton, and a few go to ProcessManager, JobRegistry, LaunchChecker,
 * RemoteServiceManager or PackageInstaller instead. onCreate starts the manager's asynchronous
 * startup, and isServiceReady lets clients check whether the manager is initialized. Several
 * install-style methods clear the manager's started flag after they finish; setDebugMode sets that
 * flag and isBootCompleted reads it. Each binder method's contract is set by the call it forwards
 * to, not by its interface name.
 */
package com.bradaro.Framework.Impl;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import info.shared.constants.FileNameConstants;
import info.shared.constants.PackageSuffixes;
import broadcast.ProcessManager;
import app.broadcast.VirtualAppManager;
import app.core.JobRegistry;
import app.core.RemoteServiceManager;
import app.core2.AppContextHolder;
import strings.StringDecoder;
import app.ipc.PackageService;
import launch.LaunchChecker;
import app.log.AppLog;
import taltarel.PackageInstaller;
import taltarel.PackageInstallerApi;

import com.bradaro.Data.UserSpaceItemInfo;
import com.bradaro.Data.VFProcessConfig;
import com.bradaro.Data.VFTargetProcessInfo;
import com.bradaro.Framework.Impl.ScalePackageObserver.Companion.PackageManagerStub;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.List;

@Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScalePackageObserver;", "Landroid/app/Service;", "Landroid/content/Intent;", "intent", "", "flags", "startId", "onStartCommand", "", "onCreate", "Landroid/os/IBinder;", "onBind", "<init>", "()V", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ScalePackageObserver extends Service {
    // Holder whose getPackageObserver returns the same static stub; the null argument selects the
    // marker constructor, which ignores it.
    @NotNull
    public static final Companion companion = new Companion(null);
    // Created once at class load and shared by every bind and by in-process callers, so all
    // clients reach one binder object. The stub has no fields of its own; any state lives in the
    // managers it calls.
    @NotNull
    public static final PackageManagerStub sPackageObserver = new PackageManagerStub();

    // Lets code in the same process reach the binder without binding to the service;
    // Companion.getPackageObserver delegates here.
    public static final PackageManagerStub getPackageObserver() {
        return sPackageObserver;
    }

    // Returns the same stub for every intent, null included, so each bind yields the one shared
    // binder. On an exception it logs and returns null, which leaves the bind without a binder.
    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        try {
            return sPackageObserver;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // The startup call only starts the work, so onCreate returns before the manager is ready;
    // clients can poll isServiceReady, which forwards to isInitialized.
    @Override
    public void onCreate() {
        super.onCreate();
        VirtualAppManager.holder.getInstance().startupAsync();
    }

    // 1 is Service.START_STICKY
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The same value is returned for every request; intent, flags and startId are ignored, and
        // a null intent is accepted.
        return 1;
    }

    @Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScalePackageObserver$OooO00o;", "", "Lcom/bradaro/Framework/Impl/ScalePackageObserver$OooO00o$OooO00o;", "sPackageObserver", "Lcom/bradaro/Framework/Impl/ScalePackageObserver$OooO00o$OooO00o;", "", "()Lcom/bradaro/Framework/Impl/ScalePackageObserver$OooO00o$OooO00o;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final PackageManagerStub getPackageObserver() {
            return ScalePackageObserver.getPackageObserver();
        }

        // The marker argument is not used; this just runs the no-arg constructor.
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScalePackageObserver$OooO00o$OooO00o;", "LOooOooo/o0Oo0oo$OooO0O0;", "", "flags", "", "Landroid/content/pm/PackageInfo;", "", "Landroid/content/Intent;", "intent", "Landroid/content/pm/ActivityInfo;", "Landroid/content/pm/ServiceInfo;", "", "", "", "", "pkgName", "", "Landroid/content/ComponentName;", "componentName", "", "appName", "Landroid/content/pm/ApplicationInfo;", "Landroid/content/pm/ProviderInfo;", "rt", "Landroid/content/pm/ResolveInfo;", "name", "userName", "OooOOOO", "path", "flag", "syncToExt", "appPackageName", "copySource", "syncFlag", "OooOOOo", "OooOO0", "packageName", "", "", "authority", "OooOOO", "Lcom/bradaro/Data/VFTargetProcessInfo;", "info", "Lcom/bradaro/Data/VFProcessConfig;", "config", "", "kPath", "isWrapOnlyApk", "isSplit", "dataPath", "extPath", "userId", "apkObbPath", "apkDataPath", "comp", "state", "permissionName", "OooOo00", "OooOOO0", "pkgPath", "", "pkg", "enable", "", "OooOo", "LOoooO/OooOOO0;", "", "status", "sigs", "", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
        public static final class PackageManagerStub extends PackageService.Stub {
            // Three steps run in order: grant through RemoteServiceManager for the default suffix,
            // remove the package from the manager's installed records, then save it as a
            // user-space item. It runs on the executor from getProcessName, so any exception it
            // throws surfaces on that thread, not to the binder caller.
            public static final void addUserSpacePackage(String packageName) {
                RemoteServiceManager.companion.getInstance().grantPermission(packageName, PackageSuffixes.INSTANCE.getDefaultSuffix());
                VirtualAppManager.holder.getInstance().deleteInstalledApp(packageName);
                VirtualAppManager.holder.getInstance().saveUserSpaceItem(new UserSpaceItemInfo(packageName, null, false, false, 12, null));
            }

            // Reads the config stored by ProcessManager; registerProcessConfig writes to the same
            // store through putConfig.
            @Override
            @NotNull
            public VFProcessConfig getProcessConfig(@Nullable VFTargetProcessInfo info) {
                return ProcessManager.Companion.getInstance().getConfig(info);
            }

            // Installs from the file at path with the given flags, then clears the started flag
            // and returns the install result unchanged. If the install throws, the flag is left as
            // it was.
            @Override
            public int queryPackageState(@Nullable String path, int flags, boolean flag) {
                int result = VirtualAppManager.holder.getInstance().installFromFile(path, flags, flag);
                VirtualAppManager.holder.getInstance().setStarted(false);
                return result;
            }

            // Maps the manager's boolean onto an int, enabled to 1 and anything else to 0. The
            // value comes back to setComponentEnabledSetting unchanged as its state.
            @Override
            public int getComponentEnabledState(@Nullable ComponentName componentName) {
                return VirtualAppManager.holder.getInstance().isComponentEnabled(componentName) ? 1 : 0;
            }

            // The answer is the manager's hasPermission check for the package.
            @Override
            public boolean isPackageSuspended(@Nullable String packageName) {
                return VirtualAppManager.holder.getInstance().hasPermission(packageName);
            }

            @Override
            @Nullable
            public ActivityInfo getActivityInfo(@Nullable ComponentName componentName, int flags) {
                return VirtualAppManager.holder.getInstance().getActivityInfo(componentName, flags);
            }

            // Rejects a null package name with an exception before the lookup; the uid comes from
            // JobRegistry, not from VirtualAppManager.
            @Override
            public int getPackageUid(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return JobRegistry.getInstance().getUid(packageName);
            }

            // Answers with the manager's isPackageSpecial result.
            @Override
            public boolean isPackageEnabled(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().isPackageSpecial(packageName);
            }

            @Override
            @Nullable
            public ActivityInfo getReceiverInfo(@Nullable ComponentName componentName, int flags) {
                return VirtualAppManager.holder.getInstance().getReceiverInfo(componentName, flags);
            }

            // Runs the same installPackage call as setApplicationState but does not clear the
            // started flag afterwards.
            @Override
            public int checkPackageSignature(@Nullable String packageName, @Nullable String path, boolean flag, boolean extraFlag) {
                return VirtualAppManager.holder.getInstance().installPackage(packageName, path, flag, extraFlag);
            }

            @Override
            public void setPackageFlag(@NotNull String packageName, boolean flag) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                VirtualAppManager.holder.getInstance().setPackageFlag(packageName, flag);
            }

            // Writes the same started flag that isBootCompleted reads and the install methods
            // reset to false.
            @Override
            public void setDebugMode(boolean enabled) {
                VirtualAppManager.holder.getInstance().setStarted(enabled);
            }

            // Delegates to LaunchChecker.checkPackage, so the answer depends on the launch
            // checker, not on package records.
            @Override
            public boolean isPackageStopped(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return LaunchChecker.Companion.getInstance().checkPackage(packageName);
            }

            // Returns the manager's list of user paths for the package; it may be null.
            @Override
            @Nullable
            public List<String> getGrantedPermissions(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().getUserPaths(packageName);
            }

            @Override
            public void setComponentEnabledSetting(@Nullable ComponentName componentName, int state) {
                VirtualAppManager.holder.getInstance().setComponentEnabled(componentName, state);
            }

            // Both arguments must be non-null; the path is resolved against the package through
            // resolveUserPath.
            @Override
            @Nullable
            public String getNativeLibraryPath(@NotNull String packageName, @NotNull String path) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().resolveUserPath(packageName, path);
            }

            // Passes flags to the manager's installed-package list. getInstalledPackages and
            // getInstalledPackagesAsUser take a different source.
            @Override
            @Nullable
            public List<PackageInfo> getInstalledPackagesForUser(int flags) {
                return VirtualAppManager.holder.getInstance().getInstalledPackages(flags);
            }

            // Only path is checked for null. The install uses the suffix variant, then clears the
            // started flag and returns the install result.
            @Override
            public int getAppOpsMode(@Nullable String packageName, @NotNull String path, boolean flag) {
                Intrinsics.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int result = VirtualAppManager.holder.getInstance().installFromFileWithSuffix(packageName, path, flag);
                VirtualAppManager.holder.getInstance().setStarted(false);
                return result;
            }

            // Uses the same lookup as resolveContentProvider, keyed only by authority.
            @Override
            @Nullable
            public ProviderInfo getProviderInfo(@Nullable String authority) {
                return VirtualAppManager.holder.getInstance().findProviderInfo(authority);
            }

            // The returned string is the manager's getUserId result for the package.
            @Override
            @NotNull
            public String getInstallerPackage(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().getUserId(packageName);
            }

            // Answers with isHiddenApp for the package.
            @Override
            public boolean isAppInstalled(@Nullable String packageName) {
                return VirtualAppManager.holder.getInstance().isHiddenApp(packageName);
            }

            @Override
            @Nullable
            public List<ResolveInfo> queryIntentActivities(@Nullable Intent intent, @Nullable String resolvedType, int flags) {
                return VirtualAppManager.holder.getInstance().queryActivities(intent, resolvedType, flags);
            }

            @Override
            @Nullable
            public ServiceInfo resolveServiceInfo(@Nullable Intent intent) {
                return VirtualAppManager.holder.getInstance().resolveServiceInfo(intent);
            }

            // Loads the package's ApplicationInfo with flags 0 through this stub's
            // getApplicationInfo. An unknown package gives null and fails the checkNotNull, and a
            // null sourceDir fails the next check. The suffix test is a case-sensitive contains,
            // so a sourceDir with the apk suffix anywhere in it sets the flag, not only at the
            // end. Only a result of 1 writes the updated info back through updateApplicationInfo;
            // any other result is returned with no write-back.
            @Override
            public int getPackageTargetSdk(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int result;
                ApplicationInfo applicationInfo = getApplicationInfo(packageName, 0);
                Intrinsics.checkNotNull(applicationInfo);
                String sourceDir = applicationInfo.sourceDir;
                Intrinsics.checkNotNullExpressionValue(sourceDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean containsSuffix = StringsKt.contains(sourceDir, FileNameConstants.INSTANCE.getApkSuffix(), false);
                result = VirtualAppManager.holder.getInstance().relocateAppData(new File(applicationInfo.sourceDir), applicationInfo, containsSuffix, PackageSuffixes.INSTANCE.getLibSuffix(), true);
                if (result == 1) {
                    VirtualAppManager.holder.getInstance().updateApplicationInfo(applicationInfo);
                }
                return result;
            }

            // Forwards the source and target names and flags to renameAppDir for the package.
            @Override
            public int checkPackagePermission(@NotNull String packageName, @Nullable String source, @Nullable String target, int flags) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().renameAppDir(packageName, source, target, flags);
            }

            // True once the manager reports it is initialized after the async startup begun in
            // onCreate.
            @Override
            public boolean isServiceReady() {
                return VirtualAppManager.holder.getInstance().isInitialized();
            }

            @Override
            @Nullable
            public List<ResolveInfo> queryIntentServices(@Nullable Intent intent, @Nullable String resolvedType, int flags) {
                return VirtualAppManager.holder.getInstance().queryServices(intent, resolvedType, flags);
            }

            // Built from listAllDataDirs rather than the flag-based list used by
            // getInstalledPackagesForUser.
            @Override
            @Nullable
            public List<PackageInfo> getInstalledPackages() {
                return VirtualAppManager.holder.getInstance().listAllDataDirs();
            }

            // Both arguments must be non-null; value is passed to updateSignature for the package.
            @Override
            public void grantRuntimePermission(@NotNull String packageName, @NotNull String value) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                VirtualAppManager.holder.getInstance().updateSignature(packageName, value);
            }

            @Override
            @Nullable
            public ServiceInfo getServiceInfo(@Nullable ComponentName componentName, int flags) {
                return VirtualAppManager.holder.getInstance().getServiceInfo(componentName, flags);
            }

            // Stores the config under the process name; getProcessConfig later reads it back
            // through ProcessManager.
            @Override
            public void registerProcessConfig(@Nullable String processName, @Nullable VFProcessConfig config) {
                ProcessManager.Companion.getInstance().putConfig(processName, config);
            }

            // Failures are logged and replaced by a fixed decoded string, so the binder caller
            // always gets a non-null string instead of an exception.
            @Override
            @NotNull
            public String getPackageLabel(@Nullable String packageName, @Nullable String userName) {
                try {
                    return VirtualAppManager.holder.getInstance().getAppLabel(packageName, userName);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Both names must be non-null; the result is resolveUserSpace for the package and
            // user.
            @Override
            @NotNull
            public String getLibraryDirectory(@NotNull String packageName, @NotNull String userName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullParameter(userName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().resolveUserSpace(packageName, userName);
            }

            // Returns whatever setUserMappingAsync gives for the package and user. An exception is
            // logged and replaced by the same fixed decoded string used elsewhere.
            @Override
            @NotNull
            public String getAppName(@Nullable String packageName, @Nullable String userName) {
                try {
                    return VirtualAppManager.holder.getInstance().setUserMappingAsync(packageName, userName);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            @Override
            @NotNull
            public List<String> getPackageNames(@Nullable String packageName) {
                return VirtualAppManager.holder.getInstance().getSharedPackages(packageName);
            }

            // The package name is passed to getInstalledPackagesForUser on the manager, not to a
            // shared-user lookup.
            @Override
            @Nullable
            public List<PackageInfo> getPackagesForSharedUser(@NotNull String packageName) {
                Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return VirtualAppManager.holder.getInstance().getInstalledPackagesForUser(packageName);
            }

            // Calls installPackage with arguments in the order packageName, path, flag, syncFlag,
            // then clears the started flag and returns the install result.
            @Override
            public int setApplicationState(@Nullable String packageName, boolean flag, @NotNull String path, boolean syncFlag) {
                Intrinsics.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int result = VirtualAppManager.holder.getInstance().installPackage(packageName, path, flag, syncFlag);
                VirtualAppManager.holder.getInstance().setStarted(false);
                return result;
            }

            // flags is ignored; the authority alone selects the provider, as in getProviderInfo.
            @Override
            @Nullable
            public ProviderInfo resolveContentProvider(@Nullable String authority, int flags) {
                return VirtualAppManager.holder.getInstance().findProviderInfo(authority);
            }

            @Override
            @Nullable
            public List<ResolveInfo> queryBroadcastReceivers(@Nullable Intent intent, @Nullable String resolvedType, int flags) {
                return VirtualAppManager.holder.getInstance().queryReceivers(intent, resolvedType, flags);
            }

            // Installs from the system copy for the given userId, then clears the started flag and
            // returns the install result.
            @Override
            public int getPermissionFlags(@Nullable String packageName, boolean flag, int userId, boolean syncFlag) {
                int result = VirtualAppManager.holder.getInstance().installFromSystem(packageName, flag, userId, syncFlag);
                VirtualAppManager.holder.getInstance().setStarted(false);
                return result;
            }

            // Answers with the manager's isInstalled check.
            @Override
            public boolean isPackageDebuggable(@Nullable String packageName) {
                return VirtualAppManager.holder.getInstance().isInstalled(packageName);
            }

            // Reads the started flag that setDebugMode sets and the install methods clear.
            @Override
            public boolean isBootCompleted() {
                return VirtualAppManager.holder.getInstance().isStarted();
            }

            // The package is registered on the background executor; the call returns at once.
            @Override
            @NotNull
            public String getProcessName(@Nullable String packageName) {
                // The catch only covers handing the task to the executor, and both branches return
                // the same constant. The result therefore says nothing about whether the
                // registration succeeded.
                try {
                    AppContextHolder.Companion.getInstance().getExecutor().execute(() -> addUserSpacePackage(packageName));
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            @Override
            @Nullable
            public ActivityInfo resolveActivityInfo(@Nullable Intent intent) {
                return VirtualAppManager.holder.getInstance().resolveIntentActivity(intent);
            }

            @Override
            @Nullable
            public List<ResolveInfo> queryIntentProviders(@Nullable Intent intent, @Nullable String resolvedType, int flags) {
                return VirtualAppManager.holder.getInstance().queryProviders(intent, resolvedType, flags);
            }

            // Answers with the manager's isStubbed check.
            @Override
            public boolean isProcessKilled(@Nullable String packageName) {
                return VirtualAppManager.holder.getInstance().isStubbed(packageName);
            }

            @Override
            @Nullable
            public PackageInfo getPackageInfo(@Nullable String packageName, int flags) {
                return VirtualAppManager.holder.getInstance().getPackageInfoForUser(packageName, flags);
            }

            // Uses the same lookup as getPackageInfo and unwraps applicationInfo, returning null
            // when the package is unknown. getPackageTargetSdk depends on this null result.
            @Override
            @Nullable
            public ApplicationInfo getApplicationInfo(@Nullable String packageName, int flags) {
                PackageInfo packageInfo = VirtualAppManager.holder.getInstance().getPackageInfoForUser(packageName, flags);
                return packageInfo == null ? null : packageInfo.applicationInfo;
            }

            // Detects the ABI of the file at path and returns LaunchChecker's verdict for that
            // ABI. Nothing here checks that the file exists first.
            @Override
            public boolean isPackageDisabled(@NotNull String path) {
                Intrinsics.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                File file = new File(path);
                String abiFor = VirtualAppManager.holder.getInstance().getAbiFor(file);
                LaunchChecker instance = LaunchChecker.Companion.getInstance();
                return instance.checkAbi(abiFor);
            }

            // flags is ignored; this returns the same list as getInstalledPackages.
            @Override
            @Nullable
            public List<PackageInfo> getInstalledPackagesAsUser(int flags) {
                return getInstalledPackages();
            }

            // Hands out the PackageInstaller singleton, not an object owned by this service.
            @Override
            @NotNull
            public PackageInstallerApi getRemoteProxy() {
                return PackageInstaller.Companion.getInstance();
            }

            @Override
            @Nullable
            public PackageInfo getPackageArchiveInfo(@Nullable String packageName, int flags) {
                return VirtualAppManager.holder.getInstance().getPluginPackageInfo(packageName, flags);
            }

            @Override
            @Nullable
            public ProviderInfo getProviderInfoByComponent(@Nullable ComponentName componentName, int flags) {
                return VirtualAppManager.holder.getInstance().getProviderInfoForComponent(componentName, flags);
            }

            // All four arguments go unchanged to the manager's checkPermission, and its int is
            // returned as is.
            @Override
            public int checkPermissionForPackage(@Nullable String packageName, @Nullable String name, @Nullable String value, int flags) {
                return VirtualAppManager.holder.getInstance().checkPermission(packageName, name, value, flags);
            }
        }
    }
}
