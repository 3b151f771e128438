/*
 * Shares one holder of the host's application context, an AppInfo built from its package, and a
 * single-thread executor. Until init runs, the context and AppInfo getters return null. init
 * stores the application context and hands it to ProcessContext. It then builds AppInfo from the
 * package name, a ".ext" companion name and whether the package has a shared user id.
 */
package app.core2;

import app.hiddenapi.ProcessContext;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import info.AppInfo;
import kotlin.jvm.JvmStatic;

/**
 * Holds the host's application context for the sandbox, with the host's identity (AppInfo), its
 * process name and a background executor. VFCore.startup calls init once.
 */
public final class AppContextHolder {

    public static final Companion Companion = new Companion();

    private static final AppContextHolder instance = new AppContextHolder();

    private volatile Context context;
    private volatile AppInfo appInfo;
    /**
     * One worker thread runs the submitted tasks in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class Companion {

        private Companion() {
        }

        public AppContextHolder getInstance() {
            return instance;
        }
    }

    @JvmStatic
    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context, so context is never
        // null after init.
        this.context = app != null ? app : context;
        ProcessContext.INSTANCE.setAppContext(this.context);
        String packageName = this.context.getPackageName();
        boolean shared = false;
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(packageName, 0);
            // A missing package leaves shared false rather than failing init.
            shared = info.sharedUserId != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // the extension package is named after the main one; it runs beside it when installed
        this.appInfo = new AppInfo(packageName, packageName + ".ext", shared);
    }

    public Context getContext() {
        return context;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    public String getHostPackageName() {
        return appInfo == null ? null : appInfo.getMainPackageName();
    }

    public PackageManager getPackageManager() {
        return context == null ? null : context.getPackageManager();
    }

    public String getProcessName() {
        // Application.getProcessName exists only from API 28; below that the package name is
        // returned, which names only the default process.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return getPackageName();
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
