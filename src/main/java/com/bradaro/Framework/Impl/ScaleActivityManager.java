/*
 * An Android bound service that hands every client the same ProcessManagerInterface binder,
 * through which client processes ask the VFActivityManagerStore singleton to install providers,
 * start and bind services, launch, stop, update and remove packages, route intents and broadcasts,
 * and attach newly started target processes. When the service is created it turns on the store's
 * virtual mode and closes app tasks that belong to other packages. Many binder methods are thin
 * forwards to the store or to ReceiverRegistry. The shorter overloads fill in the default value
 * from PackageSuffixes, and package-plus-user pairs go through resolvePackageName before reaching
 * the store. attachProcess is the stateful path: it registers the process controller, watches the
 * process for death, then dispatches the first pending activity, receiver or service intent found
 * for it.
 */
package com.bradaro.Framework.Impl;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.bradaro.Data.VFTargetProcessInfo;
import com.bradaro.Framework.service.VFActivityManagerStore;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

import app.hiddenapi.ProcessContext;
import app.storage2.DataDirManager;
import app.storage2.IntentRedirector;
import app.ipc.ProcessController;
import ipc.ProcessManagerInterface;
import app.log.AppLog;
import app.log.RomDetector;
import app.launch.ActionSender;
import app.launch.ExtraActionSender;
import app.launch.IntentDispatcher;
import app.core.PackageRegistry;
import app.broadcast.ReceiverRegistry;
import app.core2.AppContextHolder;
import info.AppInfo;
import runtime.shared.config.ExtrasKeys;
import info.shared.constants.PackageSuffixes;
import base.consts.keys.ProcessStates;
import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScaleActivityManager;", "Landroid/app/Service;", "Landroid/content/Intent;", "intent", "", "flags", "startId", "onStartCommand", "", "onCreate", "Landroid/os/IBinder;", "onBind", "", "", "I", "mNotificationId", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ScaleActivityManager extends Service {
    @NotNull
    public static final Companion companion = new Companion(null);
    // The one binder instance returned by onBind for every bind request. Because it is static, all
    // clients in this process share its state and its lock.
    @NotNull
    public static final Companion.ActivityManagerImpl activityManagerImpl = new Companion.ActivityManagerImpl();
    // Notification id passed to startForeground. Reusing the same id on every start command
    // replaces the foreground notification instead of adding a second one.
    public final int mNotificationId = 10086;

    // Static accessor behind Companion.getActivityManagerImpl, so Kotlin-style and Java callers
    // reach the same instance.
    public static final Companion.ActivityManagerImpl getActivityManagerImpl() {
        return activityManagerImpl;
    }

    // Scans the tasks that getAppTasks reports for this app and unwraps each task's base intent
    // through IntentRedirector. Only tasks whose unwrapped intent carries the marker string extra
    // are candidates. A candidate is finished when its component package differs from the host
    // package from AppContextHolder. If there is no app context or no ActivityManager, nothing
    // happens. Tasks that fail to unwrap or lack the extra are always left open.
    public final void finishForeignTasks() {
        Object intent;
        ActivityManager activityManager;
        ComponentName component;
        String packageName;
        Context appContext = ProcessContext.INSTANCE.getAppContext();
        if (!(appContext == null || (activityManager = (ActivityManager) appContext.getSystemService(ActivityManager.class)) == null)) {
            for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
                Intent intent2 = appTask.getTaskInfo().baseIntent;
                // Throws if a task's base intent is null, and nothing in this method catches it,
                // so the remaining tasks are skipped and the exception reaches onCreate.
                Intrinsics.checkNotNullExpressionValue(intent2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent unwrapOriginalIntent = IntentRedirector.unwrapOriginalIntent(intent2);
                if (unwrapOriginalIntent == null) {
                    intent = null;
                } else {
                    // Despite its name, this variable holds a string extra. Only its presence
                    // matters: null means the task is not one of the wrapped tasks.
                    intent = unwrapOriginalIntent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (intent != null) {
                    if (unwrapOriginalIntent == null) {
                        component = null;
                    } else {
                        component = unwrapOriginalIntent.getComponent();
                    }
                    // A marked task without a component yields a null package. That null never
                    // equals a non-null host package, so such a task is finished as well.
                    if (component == null) {
                        packageName = null;
                    } else {
                        packageName = component.getPackageName();
                    }
                    if (!Intrinsics.areEqual(packageName, AppContextHolder.Companion.getInstance().getPackageName())) {
                        AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + intent2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // finishAndRemoveTask both finishes the task's activities and drops the
                        // task from recents.
                        appTask.finishAndRemoveTask();
                    }
                }
            }
        }
    }

    // Ignores the bind intent, so every caller, whatever intent it uses, receives the same shared
    // stub.
    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        try {
            return activityManagerImpl;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on each creation of the service, so after the system restarts the service the store
        // flag is set again before the stale-task sweep repeats.
        VFActivityManagerStore.instance.get().setVirtualEnabled(true);
        finishForeignTasks();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int i, int i2) {
        Notification notification;
        try {
            // Foreground promotion is attempted only when RomDetector reports at least Oreo but
            // not S; on other versions the service is never made foreground here.
            if (RomDetector.isAtLeastOreo() && !RomDetector.isAtLeastS()) {
                if (intent == null) {
                    notification = null;
                } else {
                    // The notification must be supplied by the starter in the ExtrasKeys
                    // notification extra. Without it, or with a null intent, the service stays in
                    // the background.
                    notification = (Notification) intent.getParcelableExtra(ExtrasKeys.INSTANCE.getNotificationKey());
                }
                if (notification != null) {
                    startForeground(this.mNotificationId, notification);
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        // 1 is START_STICKY: the system recreates the service after killing it and may call this
        // method with a null intent, which the null check above handles.
        return 1;
    }

    @Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScaleActivityManager$OooO00o;", "", "Lcom/bradaro/Framework/Impl/ScaleActivityManager$OooO00o$OooO00o;", "sActivityManagerImpl", "Lcom/bradaro/Framework/Impl/ScaleActivityManager$OooO00o$OooO00o;", "", "()Lcom/bradaro/Framework/Impl/ScaleActivityManager$OooO00o$OooO00o;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        // Synthetic constructor that only delegates; the marker argument is always ignored.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ActivityManagerImpl getActivityManagerImpl() {
            return ScaleActivityManager.getActivityManagerImpl();
        }

        public Companion() {
        }

        // Binder stub whose methods run on binder threads. Only attachProcess is synchronized on
        // this instance; the other methods take no lock here. Whether a store exception reaches
        // the caller differs per method: some catch and log, others let it propagate.
        @Metadata(bv = {}, d1 = "", d2 = {"Lcom/bradaro/Framework/Impl/ScaleActivityManager$OooO00o$OooO00o;", "LOooOooo/o0ooOOo$OooO0O0;", "Landroid/content/Intent;", "currentlyIntent", "", "fakeIntent", "startActivityIntent", "", "LOooOooo/o0OO00O;", "dispatcher", "Lcom/bradaro/Data/VFTargetProcessInfo;", "pendingInfo", "", "", "targetPackage", "", "", "pkgName", "userName", "", "remoteUserName", "", "Landroid/content/pm/ProviderInfo;", "info", "", "intent", "Landroid/content/pm/ServiceInfo;", "Landroid/content/ComponentName;", "", "Landroid/app/IServiceConnection;", "conn", "VFTargetProcessInfo", "", "", "targetIntent", "", "", "appPkg", "", "", "OooOoOO", "", "originIntent", "Landroid/content/IntentFilter;", "intentFilter", "Landroid/os/IBinder;", "ir", "caller", "pidToQuery", "killExt", "pkg", "orientation", "OooOo0", "", "Landroid/app/job/JobInfo;", "job", "enable", "", "splitPkgs", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
        public static final class ActivityManagerImpl extends ProcessManagerInterface.Stub {
            @Override // ipc.ProcessManagerInterface
            public int installProvider(@Nullable ProviderInfo providerInfo) {
                // Uses the PackageSuffixes default as the user argument.
                return installProviderForPackage(providerInfo, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public int installProviderForPackage(@Nullable ProviderInfo providerInfo, @Nullable String str) {
                // Returns -1 when either argument is null or when the store throws; otherwise it
                // returns the store's own result. The provider's own packageName, not the
                // caller's, is combined with the given user to form the resolved value.
                if (!(providerInfo == null || str == null)) {
                    try {
                        ProviderInfo providerInfo2 = providerInfo;
                        return VFActivityManagerStore.instance.get().installProvider(providerInfo, resolvePackageName(providerInfo2.packageName, str));
                    } catch (Exception e) {
                        AppLog.instance.logError(e);
                    }
                }
                return -1;
            }

            @Override // ipc.ProcessManagerInterface
            public void setProcessState(@NotNull String str, int i) {
                // The null check sits outside the try, so a null process name fails the call
                // instead of being logged and swallowed.
                Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    VFActivityManagerStore.instance.get().setProcessState(str, i);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }

            @Override // ipc.ProcessManagerInterface
            public void deletePackageData(@Nullable String str, @Nullable String str2) {
                // Unlike launchPackage, the user string is passed to the store as given, without
                // going through resolvePackageName.
                VFActivityManagerStore.instance.get().deletePackageData(str, str2);
            }

            @Override // ipc.ProcessManagerInterface
            public void launchPackage(@Nullable String str, @Nullable String str2) {
                VFActivityManagerStore companion = VFActivityManagerStore.instance.get();
                // The $default call with mask 4 leaves the third store parameter at its default
                // value. resolvePackageName rejects a null package name, so launchPackage(null,
                // ...) throws.
                VFActivityManagerStore.launchPackage$default(companion, str, resolvePackageName(str, str2), null, 4, null);
            }

            @Override // ipc.ProcessManagerInterface
            public int startServiceWithDefaultPackage(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo) {
                // Delegates with the default package value, so the null and -1 rules of
                // startService apply.
                return startService(intent, serviceInfo, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public void deletePackageDataDefault(@Nullable String str) {
                // Same as deletePackageData with the default value as the user argument.
                deletePackageData(str, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public void removePackage(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Failures in the store are logged and swallowed, so callers get no sign that
                    // removal failed.
                    VFActivityManagerStore.instance.get().removePackage(str);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }

            @Override // ipc.ProcessManagerInterface
            public void setVirtualEnabled(boolean z) {
                VFActivityManagerStore.instance.get().setVirtualEnabled(z);
            }

            @Override // ipc.ProcessManagerInterface
            public boolean hasPackage(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // There is no try here, so an exception from the store propagates back to the
                // caller.
                return VFActivityManagerStore.instance.get().hasPackage(str);
            }

            @Override // ipc.ProcessManagerInterface
            public void stopPackage(@Nullable String str) {
                VFActivityManagerStore.instance.get().stopPackage(str);
            }

            @Override // ipc.ProcessManagerInterface
            public void sendPackageIntent(@Nullable Intent intent) {
                String str;
                String str2 = null;
                if (intent == null) {
                    str = null;
                } else {
                    // The target user comes from a string extra in the intent. A null intent or a
                    // missing extra falls back to the PackageSuffixes default.
                    str = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (str == null) {
                    str2 = PackageSuffixes.INSTANCE.getDefaultPackage();
                } else {
                    str2 = str;
                }
                // With a null intent, sendIntentToPackage finds no package and sends nothing.
                sendIntentToPackage(intent, str2);
            }

            @Override // ipc.ProcessManagerInterface
            public void broadcastIntent(@Nullable Intent intent) {
                // Delivers the intent to every receiver held by ReceiverRegistry. Matching against
                // registered filters, if any, happens there.
                ReceiverRegistry.Companion.getInstance().dispatchToAllReceivers(intent);
            }

            @Override // ipc.ProcessManagerInterface
            public void unregisterReceiver(@Nullable IBinder iBinder) {
                // Receivers are keyed by their binder, so the binder passed here must be the same
                // one given to registerReceiver.
                ReceiverRegistry.Companion.getInstance().unregister(iBinder);
            }

            @Override // ipc.ProcessManagerInterface
            public void updatePackage(@Nullable String str, @Nullable String str2) {
                VFActivityManagerStore.instance.get().updatePackage(str, str2);
            }

            @Override // ipc.ProcessManagerInterface
            public void setEnabledPackages(boolean z, @Nullable List<String> list) {
                VFActivityManagerStore.instance.get().setEnabledPackages(z, list);
            }

            @Override // ipc.ProcessManagerInterface
            public void registerReceiver(@Nullable IntentFilter intentFilter, @Nullable IBinder iBinder, @Nullable String str) {
                // The string argument is stored with the filter and the binder. unregisterReceiver
                // later removes the entry by that binder.
                ReceiverRegistry.Companion.getInstance().register(intentFilter, iBinder, str);
            }

            @Override // ipc.ProcessManagerInterface
            public void cleanPackageDependents(@Nullable String str) {
                // For each user registered for the package that the store reports as enabled, it
                // re-runs updatePackage for that pair. For example, users u1 and u2 with only u2
                // enabled lead to a single call, updatePackage(pkg, u2). A null package throws,
                // and a null user list does nothing.
                PackageRegistry packageRegistry = PackageRegistry.INSTANCE.getInstance();
                Intrinsics.checkNotNull(str);
                Iterable packageComponents = packageRegistry.getAllUsers(str);
                if (packageComponents != null) {
                    Iterator it = packageComponents.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (isPackageEnabled(str, str2)) {
                            updatePackage(str, str2);
                        }
                    }
                }
            }

            @Override // ipc.ProcessManagerInterface
            public void launchPackageDefault(@Nullable String str) {
                // Same as launchPackage with the default value as the user.
                launchPackage(str, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public void clearAll() {
                VFActivityManagerStore.instance.get().clearAll();
            }

            @Override // ipc.ProcessManagerInterface
            public void setPackageUser(@Nullable String str, @Nullable String str2) {
                // Stores the resolved value from resolvePackageName rather than the raw user
                // string.
                VFActivityManagerStore.instance.get().setPackageUser(str, resolvePackageName(str, str2));
            }

            @Override // ipc.ProcessManagerInterface
            public int startService(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo, @Nullable String str) {
                // Returns -1 if any argument is null. Store exceptions are not caught here, unlike
                // in installProviderForPackage and bindServiceConnection.
                if (!(intent == null || serviceInfo == null || str == null)) {
                    return VFActivityManagerStore.instance.get().startService(intent, serviceInfo, resolvePackageName(serviceInfo.packageName, str));
                }
                return -1;
            }

            // Called by a newly started target process. It returns false at once for a null
            // controller. Otherwise it prepares the store, registers the process with its
            // controller, records the controller under the process user id, and installs a death
            // watcher. It then looks for pending work in a fixed order: activity, then receiver,
            // then service. It dispatches only the first match and returns true. The synchronized
            // lock serializes attaches so their store updates do not interleave.
            @Override // ipc.ProcessManagerInterface
            public synchronized boolean attachProcess(@Nullable ProcessController processController, @NotNull final VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException {
                boolean z = false;
                Intrinsics.checkNotNullParameter(vFTargetProcessInfo, StringDecoder.decode(new byte[]{52, -106, 42, -105, 45, -99, 35, -70, 42, -107, 43}, new byte[]{}));
                if (processController == null) {
                    return false;
                }
                // prepareTarget runs before the controller is told to register, so the store
                // already knows the target when the process side reacts.
                VFActivityManagerStore.instance.get().prepareTarget(vFTargetProcessInfo);
                AppLog.Logger logger = AppLog.instance;
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + vFTargetProcessInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + vFTargetProcessInfo.getPackageName());
                IBinder asBinder = processController.asBinder();
                processController.registerProcess(vFTargetProcessInfo);
                // When the user id is null, the controller is not recorded in the store, but the
                // attach continues and the death watcher is still installed.
                Number userId = vFTargetProcessInfo.getUserId();
                if (userId != null) {
                    int intValue = userId.intValue();
                    VFActivityManagerStore.instance.get().setProcessController(intValue, processController, vFTargetProcessInfo.getExtras());
                }
                logger.debug(Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), vFTargetProcessInfo.getPackageName()));
                // When the target process dies, mark its state and drop its controller.
                asBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        ActivityManagerImpl.this.unlinkToDeath(this, 0);
                        AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{})
                                + String.valueOf(vFTargetProcessInfo)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + vFTargetProcessInfo.getExtras());
                        // The process state is set to the death state only when a process name is
                        // known; the null check guards the non-null assertion that follows.
                        if (vFTargetProcessInfo.getProcessName() != null) {
                            ActivityManagerImpl impl = ActivityManagerImpl.this;
                            String processName = vFTargetProcessInfo.getProcessName();
                            Intrinsics.checkNotNull(processName);
                            impl.setProcessState(processName, ProcessStates.INSTANCE.getDeathState());
                        }
                        Number diedUserId = vFTargetProcessInfo.getUserId();
                        // Store cleanup is keyed by user id. A process attached without a user id
                        // triggers no onProcessDied call.
                        if (diedUserId != null) {
                            int diedIntValue = diedUserId.intValue();
                            VFActivityManagerStore.instance.get().onProcessDied(diedIntValue);
                        }
                    }
                }, 0);
                // Activities take priority. A process that has both a pending activity and a
                // pending service gets only the activity dispatched during this attach.
                Intent findActivityIntent = VFActivityManagerStore.instance.get().findActivityIntent(vFTargetProcessInfo);
                if (findActivityIntent != null) {
                    logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + findActivityIntent + ".");
                    try {
                        // The wrapper flag is read from a copy of the intent. Any Throwable while
                        // reading leaves the flag false, so dispatch still goes ahead.
                        z = new Intent(findActivityIntent).getBooleanExtra(ExtrasKeys.INSTANCE.getWrapperKey(), false);
                    } catch (Throwable unused) {
                    }
                    IntentDispatcher.Companion.getInstance().dispatch(findActivityIntent, processController, vFTargetProcessInfo, z);
                    return true;
                }
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent findReceiverIntent = VFActivityManagerStore.instance.get().findReceiverIntent(vFTargetProcessInfo);
                if (findReceiverIntent != null) {
                    logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Receiver intents go through ExtraActionSender, while service intents below
                    // go through ActionSender. The two paths use different senders.
                    ExtraActionSender.Companion.getInstance().sendAction(findReceiverIntent, processController, vFTargetProcessInfo);
                    return true;
                }
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent findServiceIntent = VFActivityManagerStore.instance.get().findServiceIntent(vFTargetProcessInfo);
                if (findServiceIntent != null) {
                    logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ActionSender.Companion.getInstance().sendAction(findServiceIntent, processController, vFTargetProcessInfo);
                    return true;
                }
                logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // False means the process is attached and watched but had no pending intent. The
                // controller stays registered.
                return false;
            }

            @Override // ipc.ProcessManagerInterface
            public int bindConnection(@Nullable IServiceConnection iServiceConnection) {
                if (iServiceConnection == null) {
                    // A null connection is rejected with -1 before the store is touched.
                    return -1;
                }
                VFActivityManagerStore companion = VFActivityManagerStore.instance.get();
                return companion.bindConnection(iServiceConnection);
            }

            @Override // ipc.ProcessManagerInterface
            public int bindServiceConnection(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo, @Nullable IServiceConnection iServiceConnection, @Nullable String str, @Nullable VFTargetProcessInfo vFTargetProcessInfo) {
                // The intent may be null, but serviceInfo and the user value are required. A
                // missing argument or a store exception both yield -1.
                if (!(serviceInfo == null || str == null)) {
                    try {
                        return VFActivityManagerStore.instance.get().bindService(intent, serviceInfo, resolvePackageName(serviceInfo.packageName, str), iServiceConnection, vFTargetProcessInfo);
                    } catch (Exception e) {
                        AppLog.instance.logError(e);
                    }
                }
                return -1;
            }

            // Asks DataDirManager for a path built from the package and the user. The boolean flag
            // is true only when PackageRegistry knows the package and the host AppInfo has no
            // shared user id. For example, a registered package on a host without a shared uid
            // gives getFilePath(pkg, user, true), while an unregistered package gives false
            // without reading AppInfo. It throws for a null package, a null AppInfo when
            // registered, or a null path.
            @NotNull
            public final String resolvePackageName(@Nullable String str, @Nullable String str2) {
                boolean z;
                PackageRegistry packageRegistry = PackageRegistry.INSTANCE.getInstance();
                Intrinsics.checkNotNull(str);
                boolean isRegistered = packageRegistry.isPackageRegistered(str);
                if (isRegistered) {
                    AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                    Intrinsics.checkNotNull(appInfo);
                    if (!appInfo.hasSharedUserId()) {
                        z = true;
                        String filePath = DataDirManager.INSTANCE.getFilePath(str, str2, z);
                        Intrinsics.checkNotNull(filePath);
                        return filePath;
                    }
                }
                z = false;
                String filePath2 = DataDirManager.INSTANCE.getFilePath(str, str2, z);
                Intrinsics.checkNotNull(filePath2);
                return filePath2;
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public Intent unwrapIntent(@Nullable Intent intent) {
                // Exposes IntentRedirector unwrapping to clients. This is the same helper
                // finishForeignTasks uses on task base intents.
                return IntentRedirector.unwrapOriginalIntent(intent);
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public Intent resolveIntent(@Nullable Intent intent, @Nullable Intent intent2) {
                // Mask 12 leaves the store's third and fourth parameters at their defaults.
                return VFActivityManagerStore.resolveIntent$default(VFActivityManagerStore.instance.get(), intent, intent2, null, null, 12, null);
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public ComponentName resolveComponent(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo) {
                // Uses the default value as the user; see resolveServiceComponent for the null
                // cases.
                return resolveServiceComponent(intent, serviceInfo, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public boolean isPackageAvailable(@Nullable String str) {
                // Availability here means isPackageEnabled with the default value as the user.
                return isPackageEnabled(str, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public int getIntentUid(@Nullable Intent intent) {
                return VFActivityManagerStore.instance.get().getIntentUid(intent);
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public ComponentName resolveServiceComponent(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo, @Nullable String str) {
                try {
                    if (!(serviceInfo == null || str == null)) {
                        // Mask 8 replaces the explicit false with the store's default for that
                        // fourth parameter. On success the returned component is rebuilt from
                        // serviceInfo, not taken from the store's result.
                        if (VFActivityManagerStore.startServiceComponent$default(VFActivityManagerStore.instance.get(), intent, serviceInfo, resolvePackageName(serviceInfo.packageName, str), false, 8, null) != null) {
                            return new ComponentName(serviceInfo.packageName, serviceInfo.name);
                        }
                    }
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
                // Null means a null argument, a null store result or an exception, and callers
                // cannot tell these apart.
                return null;
            }

            @Override // ipc.ProcessManagerInterface
            public void setPackageUserDefault(@Nullable String str) {
                setPackageUser(str, PackageSuffixes.INSTANCE.getDefaultPackage());
            }

            @Override // ipc.ProcessManagerInterface
            public void removeUser(@NotNull String str) {
                Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                VFActivityManagerStore.instance.get().removeUser(str);
            }

            @Override // ipc.ProcessManagerInterface
            public void sendIntentToPackage(@Nullable Intent intent, @Nullable String str) {
                // The package is taken from intent.getPackage(), falling back to the component's
                // package. For example, an intent naming only a component of com.a resolves with
                // com.a. If neither is set, the intent is dropped with no error.
                String str2 = null;
                String str3;
                if (intent == null) {
                    str3 = null;
                } else {
                    str3 = intent.getPackage();
                }
                if (str3 == null) {
                    ComponentName component;
                    if (intent == null) {
                        component = null;
                    } else {
                        component = intent.getComponent();
                    }
                    if (component != null) {
                        str2 = component.getPackageName();
                    }
                } else {
                    str2 = str3;
                }
                if (str2 != null) {
                    VFActivityManagerStore.sendIntentToPackage$default(VFActivityManagerStore.instance.get(), intent, resolvePackageName(str2, str), null, 4, null);
                }
            }

            @Override // ipc.ProcessManagerInterface
            public int scheduleJob(@NotNull JobInfo jobInfo) {
                Intrinsics.checkNotNullParameter(jobInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Context context = AppContextHolder.Companion.getInstance().getContext();
                // The system service is looked up by name and cast to JobScheduler. If there is no
                // context or no such service, the method throws instead of returning an error
                // code.
                Object systemService = context == null ? null : context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (systemService != null) {
                    // Returns JobScheduler's own code, RESULT_SUCCESS or RESULT_FAILURE,
                    // unchanged.
                    return ((JobScheduler) systemService).schedule(jobInfo);
                }
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public Intent mapIntent(@Nullable Intent intent, @Nullable Intent intent2, @Nullable VFTargetProcessInfo vFTargetProcessInfo) {
                // Passes both intents and the optional process info to the store, which builds the
                // mapped intent.
                return VFActivityManagerStore.instance.get().mapIntent(intent, intent2, vFTargetProcessInfo);
            }

            @Override // ipc.ProcessManagerInterface
            public int bindServiceWithDefault(@Nullable Intent intent, @Nullable ServiceInfo serviceInfo, @Nullable IServiceConnection iServiceConnection, @Nullable VFTargetProcessInfo vFTargetProcessInfo) {
                // Same as bindServiceConnection with the default value as the user, so -1 follows
                // the same rules.
                return bindServiceConnection(intent, serviceInfo, iServiceConnection, PackageSuffixes.INSTANCE.getDefaultPackage(), vFTargetProcessInfo);
            }

            @Override // ipc.ProcessManagerInterface
            public boolean isPackageEnabled(@Nullable String str, @Nullable String str2) {
                // Every enabled check in this class, including isPackageAvailable and
                // cleanPackageDependents, reads the store through this method.
                return VFActivityManagerStore.instance.get().isPackageEnabled(str, str2);
            }

            @Override // ipc.ProcessManagerInterface
            @Nullable
            public String getProcessName(int i) {
                // Looks the name up in the store by the integer key; null comes from the store
                // when it has no entry.
                return VFActivityManagerStore.instance.get().getProcessName(i);
            }

            @Override // ipc.ProcessManagerInterface
            public void resetStore() {
                // Delegates to the store's reset. No state held in this class is cleared, and
                // receivers in ReceiverRegistry stay registered.
                VFActivityManagerStore.instance.get().resetStore();
            }
        }
    }
}
