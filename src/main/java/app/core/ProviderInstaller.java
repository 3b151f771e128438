/*
 * Keeps a process-wide registry of a target package's content providers and installs them into the
 * running ActivityThread through reflection. collectProviders fills providerInfos from the
 * package's PackageInfo, with one entry per authority, and hands the providers that belong to the
 * requested process to the parser object. loadProvider and getInstalledProvider look authorities
 * up in that map, so collectProviders has to run first or they return null. loadProvider builds
 * the provider through the process class loader and caches its handle and instance.
 * getInstalledProvider and installProviders instead call the ActivityThread method that
 * getProviderMethod finds and caches, and all maps are plain HashMaps shared through the single
 * instance with no locking.
 */
package app.core;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import info.shared.constants.PackageSuffixes;
import app.core2.SandboxAppLoader;
import app.hiddenapi.ProcessContext;
import app.log.AppLog;
import app.reflect2.ReflectUtil;
import strings.StringDecoder;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The shared instance is reached through instance, getDefault or getInstance; the public
 * constructor can build others, but they would not share these maps.
 */
@Metadata(bv = {}, d1 = "", d2 = {"LOooOOO0/OooOO0;",
"", "", "authority", "Landroid/content/ContentProvider;", "", "", "Landroid/content/pm/ProviderInfo;",
"", "", "Lkotlin/Pair;", "", "boundApp", "processName", "", "Landroid/content/Context;",
"context", "", "", "Ljava/lang/reflect/Method;", "currentInfo", "<init>", "()V", "core_release"}, k = 1, mv = {1,
6, 0})
public final class ProviderInstaller {
    @NotNull
    public static final ProviderInstaller instance = new ProviderInstaller();

    // Maps each authority to its ProviderInfo and is filled by collectProviders; each authority of
    // a multi-authority provider gets its own copy, and a later provider with the same authority
    // replaces an earlier one.
    @NotNull
    public final HashMap<String, ProviderInfo> providerInfos = new HashMap<>();

    // Holds the reflected ActivityThread method once found; it stays null while the search fails,
    // so each call searches again.
    @Nullable
    public Method cachedProviderMethod;

    // Maps an authority to the object loadProvider read from the provider's reflected field; an
    // entry means that authority was already loaded, and it is removed again if attaching fails.
    @NotNull
    public final HashMap<String, Object> providerHandles = new HashMap<>();

    // Maps an authority to the provider instance loadProvider created, added and rolled back in
    // step with providerHandles.
    @NotNull
    public final HashMap<String, ContentProvider> providers = new HashMap<>();

    // This process's ActivityThread, read once when the instance is built; every reflective call
    // in this class targets it.
    public final ActivityThread activityThread = ActivityThread.currentActivityThread();

    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public final ContentProvider getProvider(@Nullable final String authority) {
        // Only providers created by loadProvider are found here, so an authority never loaded, or
        // null, gives null.
        return (ContentProvider)this.providers.get(authority);
    }

    public final ProviderInfo resolveProviderInfo(ProviderInfo processName) {
        // When ProcessContext reports the target as not active, the info is replaced by the
        // PackageRegistry copy for the same component, fetched with flag 128 (GET_META_DATA);
        // otherwise the argument comes back unchanged, and a null argument stays null.
        if (!ProcessContext.INSTANCE.isTargetActive()) {
            processName = processName != null ? PackageRegistry.INSTANCE.getInstance().getProviderInfo(new ComponentName(processName.packageName, processName.name), 128) : null;
        }
        return processName;
    }

    // Attaches the provider on a new looper thread and keeps that looper running afterwards.
    public static final void attachOnLooperThread(ContentProvider provider, Ref.ObjectRef boundApp2, ProviderInfo processName, AtomicBoolean finalCurrentInfo, ConditionVariable finalObserver) {
        // Gives this new thread a Looper before attachInfo runs; Looper.loop at the end is reached
        // only on success and keeps the thread serving that looper.
        Looper.prepare();
        try {
            provider.attachInfo((Context)boundApp2.element, processName);
        }
        catch (Exception exception) {
            AppLog.instance.logError(exception);
            // The flag is cleared before the finally block opens the condition, so the caller
            // waiting in loadProvider already sees false when it wakes and rolls back its maps.
            finalCurrentInfo.set(false);
            return;
        }
        finally {
            // Opens on success and failure alike, which releases the caller blocked in
            // loadProvider.
            finalObserver.open();
        }
        Looper.loop();
    }

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOO0/OooOO0$OooO00o;", "", "LOooOOO0/OooOO0;", "", "sInstance", "LOooOOO0/OooOO0;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final ProviderInstaller getInstance() {
            return ProviderInstaller.getDefault();
        }
    }
    @NotNull
    public static final Companion companion = new Companion(null);

    public ProviderInstaller() {
    }

    // Looks up the ActivityThread method used to install providers and caches it.
    public final Method getProviderMethod() {
        Method found;
        try {
            Method cached = this.cachedProviderMethod;
            if (cached != null) {
                return cached;
            }
            // Scans the declared methods of ActivityThread and takes the first one whose name
            // equals the string from StringDecoder; parameter types are not checked, so the
            // argument arrays that callers build must fit that method.
            Method[] activityThreadMethods = ActivityThread.class.getDeclaredMethods();
            int count = activityThreadMethods.length;
            int index = 0;
            while(true) {
                if(index >= count) {
                    found = null;
                    break;
                }
                Method candidate = activityThreadMethods[index];
                if(Intrinsics.areEqual(candidate.getName(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    found = candidate;
                    break;
                }
                ++index;
            }
            if(found != null) {
                // setAccessible lets invoke reach the method whatever its access modifier; if this
                // throws, the catch returns null and nothing is cached.
                found.setAccessible(true);
            }
            // A null result is stored too, but the check above only short-circuits on a non-null
            // value, so the next call scans again.
            this.cachedProviderMethod = found;
            return found;
        }
        catch(Exception exception) {
            AppLog.instance.logError(exception);
            return null;
        }
    }

    public final boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as not main.
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    public static final ProviderInstaller getDefault() {
        return ProviderInstaller.instance;
    }

    @Nullable
    public final Pair<ProviderInfo, Object> getInstalledProvider(@Nullable String authority) {
        // Null comes back for a null or unknown authority, for one declared for a process other
        // than the cached app name, when the reflected method is missing, when no context is
        // available, or when the invoke fails or returns null.
        if(authority == null) {
            return null;
        }
        try {
            Method providerMethod = this.getProviderMethod();
            if(providerMethod == null) {
                return null;
            }
            ProviderInfo providerInfoInstance = (ProviderInfo)this.providerInfos.get(authority);
            if(providerInfoInstance == null) {
                return null;
            }
            if(!Intrinsics.areEqual(providerInfoInstance.processName, ProcessContext.INSTANCE.getCachedAppName())) {
                return null;
            }
            Context application = SandboxAppLoader.Companion.getInstance().getApplication();
            // The context falls back from the application to the stub application and then to
            // getBaseContext2; if all three are null nothing is installed.
            Context boundApp = application == null ? SandboxAppLoader.Companion.getInstance().getStubApplication() : application;
            if(boundApp == null) {
                boundApp = SandboxAppLoader.Companion.getInstance().getBaseContext2();
                if(boundApp == null) {
                    return null;
                }
            }
            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + providerInfoInstance + '.');
            try {
                Object installed = providerMethod.invoke(this.activityThread, new Object[]{boundApp, null, providerInfoInstance, false, true, true});
                return installed == null ? null : new Pair<>(providerInfoInstance, installed);
            }
            catch(Exception exception) {
                AppLog.instance.logError(exception);
                return null;
            }
        }
        catch(Exception exception0) {
            AppLog.instance.logError(exception0);
        }
        return null;
    }

    @Nullable
    public final ProviderInfo getProviderInfo(@Nullable String hostName) {
        return hostName == null ? null : ((ProviderInfo)this.providerInfos.get(hostName));
    }

    @NotNull
    public final Map<String, ProviderInfo> getProviders() {
        // Returns the live field itself, so the caller's changes show up in every later lookup.
        return this.providerInfos;
    }

    @Nullable
    public final Pair<ProviderInfo, Object> loadProvider(@Nullable final String authority) {
        try {
            if(authority == null) {
                AppLog.instance.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // Repeat calls for an authority already loaded return the cached handle without
            // creating or attaching a new provider.
            if(this.providerHandles.containsKey(authority)) {
                Object cachedHandle = this.providerHandles.get(authority);
                return new Pair<>(((ProviderInfo)this.providerInfos.get(authority)), cachedHandle);
            }
            ProviderInfo processName = (ProviderInfo)this.providerInfos.get(authority);
            if(processName == null) {
                return null;
            }
            // Only providers whose processName equals the cached app name are created in this
            // process.
            if(!Intrinsics.areEqual(processName.processName, ProcessContext.INSTANCE.getCachedAppName())) {
                return null;
            }
            ClassLoader classLoader = SandboxAppLoader.Companion.getInstance().getProcessClassLoader();
            if(classLoader == null) {
                return null;
            }
            Ref.ObjectRef boundApp = new Ref.ObjectRef();
            boundApp.element = SandboxAppLoader.Companion.getInstance().getApplication();
            // The context falls back from the application to the stub application; without either
            // one, no provider is created.
            if(((Context)boundApp.element) == null) {
                boundApp.element = SandboxAppLoader.Companion.getInstance().getStubApplication();
            }
            if(((Context)boundApp.element) == null) {
                return null;
            }
            String providerClassName = processName.name;
            AppLog.Logger appLog = AppLog.instance;
            appLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + providerClassName);
            // Relative class names are resolved against the package name.
            if(StringsKt.startsWith(providerClassName, '.', false)) {
                // For example, name ".Foo" in package "com.example" becomes "com.example.Foo".
                providerClassName = processName.packageName + providerClassName;
            }
            // Needs an accessible no-argument constructor; a missing class or constructor throws
            // into the outer catch before anything is cached.
            Object providerObject = classLoader.loadClass(providerClassName).newInstance();
            ContentProvider contentProvider = (ContentProvider)providerObject;
            // The value that ReflectUtil reads from the provider's field named by StringDecoder
            // becomes the handle returned to callers.
            Object handle = ReflectUtil.getField(contentProvider, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both maps are filled before attaching, and every failure path below removes these
            // entries again.
            this.providerHandles.put(authority, handle);
            this.providers.put(authority, contentProvider);
            try {
                if(this.isMainThread()) {
                    // On the main thread attachInfo runs directly, and any throw reaches the catch
                    // below.
                    contentProvider.attachInfo((Context)boundApp.element, processName);
                }
                else {
                    // Off the main thread the provider is attached on its own looper thread; wait for it with a timeout.
                    appLog.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ConditionVariable observer = new ConditionVariable();
                    long startTime = System.currentTimeMillis();
                    // Starts true and is set to false only by attachOnLooperThread when attachInfo
                    // throws.
                    AtomicBoolean currentInfo = new AtomicBoolean(true);
                    new Thread(() -> ProviderInstaller.attachOnLooperThread(contentProvider, boundApp, processName, currentInfo, observer)).start();
                    // Waits up to the PackageSuffixes timeout in milliseconds, and returns earlier
                    // once attachOnLooperThread opens the condition.
                    observer.block(PackageSuffixes.INSTANCE.getTimeout());
                    appLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A false flag means attachInfo threw, so the cached entries are dropped and
                    // null is returned; a true flag keeps them, including when the wait ended by
                    // timeout.
                    if(!currentInfo.get()) {
                        this.providerHandles.remove(authority);
                        this.providers.remove(authority);
                        return null;
                    }
                }
            }
            catch(Throwable throwable0) {
                AppLog.instance.logError(throwable0);
                this.providerHandles.remove(authority);
                this.providers.remove(authority);
                return null;
            }
            // On success the stored ProviderInfo is returned with the handle read above.
            return new Pair<>(processName, handle);
        }
        catch(Throwable throwable1) {
            AppLog.instance.logError(throwable1);
            return null;
        }
    }

    // Default-argument bridge: bit 2 of the mask means the process name was omitted.
    public static void collectProvidersDefault(ProviderInstaller installer, Object parser, String defaultProcess, int mask, Object unused) {
        if((mask & 2) != 0) {
            defaultProcess = "";
        }
        installer.collectProviders(parser, defaultProcess);
    }

    @JvmStatic
    @NotNull
    public static final ProviderInstaller getInstance() {
        return ProviderInstaller.companion.getInstance();
    }

    public final void collectProviders(@Nullable Object parser, @Nullable String currentPackage) {
        // A null parser, or no cached process name, leaves providerInfos and the parser untouched.
        if(parser == null) {
            return;
        }
        try {
            String currentApp = ProcessContext.INSTANCE.getCachedProcessName();
            if(currentApp == null) {
                return;
            }
            Object cachedProviders = ReflectUtil.getField(this.activityThread, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The map in that ActivityThread field is emptied before collecting; if the field
            // holds no mutable map, the exception is logged and nothing is collected.
            TypeIntrinsics.asMutableMap(cachedProviders).clear();
            List processAppProviders = new ArrayList();
            PackageInfo appProvidersPackage = null;
            Context targetContext = ProcessContext.INSTANCE.getTargetContext();
            if(targetContext != null) {
                PackageManager packageManager = targetContext.getPackageManager();
                if(packageManager != null) {
                    // Flag 8 is PackageManager.GET_PROVIDERS, which fills PackageInfo.providers;
                    // without a target context or package manager, an empty list is still written
                    // to the parser.
                    appProvidersPackage = packageManager.getPackageInfo(currentApp, 8);
                }
            }
            ProviderInfo[] installer = appProvidersPackage == null ? null : appProvidersPackage.providers;
            if(installer != null) {
                for(int i = 0; i < installer.length; ++i) {
                    ProviderInfo providerInfo = installer[i];
                    ProviderInfo resolvedInfo = this.resolveProviderInfo(providerInfo);
                    // Falls back to the declared info when the registry has no copy.
                    if(resolvedInfo == null) {
                        resolvedInfo = providerInfo;
                    }
                    String defaultProcess = resolvedInfo.processName;
                    String authorityString = resolvedInfo.authority;
                    if(authorityString == null) {
                        AppLog.instance.logWarningMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + providerInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    else {
                        // Authorities are split on ';', so "a;b;" yields a, b and an empty piece;
                        // the empty piece is skipped, and a and b each map to their own copy of
                        // the info.
                        for(Object authorityPart: StringsKt.split(authorityString, new char[]{';'}, false, 0)) {
                            String singleAuthority = (String)authorityPart;
                            if(!TextUtils.isEmpty(singleAuthority)) {
                                this.providerInfos.put(singleAuthority, new ProviderInfo(resolvedInfo));
                            }
                        }
                        // The test groups as (currentPackage equals the process name and the
                        // provider declares no processName) or currentPackage equals the
                        // provider's processName. For process "p", a call with "p" takes providers
                        // with an empty processName and those naming "p", while a call with "p:x"
                        // takes only those naming "p:x".
                        if(Intrinsics.areEqual(currentPackage, currentApp) && TextUtils.isEmpty(defaultProcess) || Intrinsics.areEqual(currentPackage, defaultProcess)) {
                            processAppProviders.add(new ProviderInfo(resolvedInfo));
                        }
                    }
                }
            }
            // The filtered list, possibly empty, replaces the parser's field named by
            // StringDecoder.
            ReflectUtil.setField(parser, StringDecoder.decode(new byte[]{}, new byte[]{}), processAppProviders);
            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + processAppProviders.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPackage + '.');
        }
        catch(Exception exception) {
            AppLog.instance.logError(exception);
        }
    }

    public final void installProviders(@Nullable Context context) {
        // A null context, a missing field or reflected method, or an empty list ends the call
        // without installing anything.
        if(context == null) {
            return;
        }
        try {
            Object threadData = ReflectUtil.getField(this.activityThread, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(threadData == null) {
                return;
            }
            List installProviderPackage = TypeIntrinsics.asMutableList(ReflectUtil.getField(threadData, StringDecoder.decode(new byte[]{}, new byte[]{})));
            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(installProviderPackage == null || installProviderPackage.isEmpty()) {
                return;
            }
            Method providerMethod = this.getProviderMethod();
            if(providerMethod == null) {
                return;
            }
            for(Object providerInfoData: installProviderPackage) {
                AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + providerInfoData + '.');
                try {
                    // Each entry is installed through the reflected method with the given context;
                    // a failing entry is logged and the loop moves on.
                    providerMethod.invoke(this.activityThread, new Object[]{context, null, providerInfoData, false, true, true});
                }
                catch(Exception exception0) {
                    AppLog.instance.logError(exception0);
                }
            }
            // Clearing the list after the loop keeps a later call from installing the same entries
            // again.
            installProviderPackage.clear();
        }
        catch(Exception exception1) {
            AppLog.instance.logError(exception1);
        }
    }
}
