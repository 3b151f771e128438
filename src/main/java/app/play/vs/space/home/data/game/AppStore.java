/*
 * Keeps the list of apps installed in the virtual space. load reads them from the sandbox core on
 * a TaskExecutor thread and posts the result to the main thread. There the result replaces the
 * stored list, marks the store loaded and is handed to every listener. Calls to load while a read
 * is running are ignored. getApps, getApp and isLoaded read the last stored result without
 * waiting.
 */
package app.play.vs.space.home.data.game;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;
import com.sandbox.plugin.space.ui.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.lib.utils.TaskExecutor;
import app.core2.AppContextHolder;
import app.core.main.utils.PackageUtils;

/**
 * The apps installed in the virtual space. load() reads them from the sandbox core off the main
 * thread, then tells the listeners on the main thread.
 */
public class AppStore {

    public interface OnStoreListener {
        void onStoreLoaded(List<AppInfo> apps);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can add or remove themselves during onStoreLoaded without a
     * ConcurrentModificationException.
     */
    private final List<OnStoreListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced whole and never changed in place; volatile, so readers on other threads see the
     * newest list.
     */
    private volatile List<AppInfo> apps = new ArrayList<>();
    private volatile boolean loaded;
    /**
     * Guarded by the store's lock: set in load and cleared in onLoaded, so only one read runs at a
     * time.
     */
    private boolean loading;

    public synchronized void load() {
        if (loading) {
            return;
        }
        loading = true;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<AppInfo> result = readApps();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(result);
                    }
                });
            }
        });
    }

    private void onLoaded(List<AppInfo> result) {
        synchronized (this) {
            apps = result;
            loaded = true;
            loading = false;
        }
        // Listeners run outside the lock. A listener added after a load hears only later loads, so
        // it must read isLoaded and getApps itself.
        for (OnStoreListener listener : listeners) {
            listener.onStoreLoaded(result);
        }
    }

    private static List<AppInfo> readApps() {
        List<AppInfo> result = new ArrayList<>();
        SpaceCore core = UIApp.getCore();
        List<PackageInfo> infos = core == null ? null : core.getInstalledApps();
        // With no core or no installed list, the result is empty and the store still counts as
        // loaded.
        if (infos == null) {
            return result;
        }
        PackageManager pm = AppContextHolder.getInstance().getPackageManager();
        for (PackageInfo info : infos) {
            AppInfo appInfo = new AppInfo(info.packageName);
            appInfo.versionCode = info.versionCode;
            appInfo.name = PackageUtils.loadLabel(pm, info);
            appInfo.icon = PackageUtils.loadIcon(pm, info, true);
            result.add(appInfo);
        }
        return result;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public AppInfo getApp(String packageName) {
        // Linear scan by package name; returns null when no app matches.
        for (AppInfo appInfo : apps) {
            if (appInfo.packageName.equals(packageName)) {
                return appInfo;
            }
        }
        return null;
    }

    public void addListener(OnStoreListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnStoreListener listener) {
        listeners.remove(listener);
    }
}
