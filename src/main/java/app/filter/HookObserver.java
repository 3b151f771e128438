package app.filter;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.AppLog;

/**
 * Tells the space's services of packages installed or updated in the space: whoever installs a
 * package passes its info to the observer, which hands it to every callback added.
 */
public final class HookObserver {

    public static final HookObserver instance = new HookObserver();

    private final PackageObserver observer = new PackageObserver();

    private HookObserver() {
    }

    public PackageObserver getObserver() {
        return observer;
    }

    public static final class PackageObserver implements PackageInfoCallback {
        private final List<PackageInfoCallback> callbacks = new CopyOnWriteArrayList<>();

        public void addCallback(PackageInfoCallback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        @Override
        public void onPackageInfo(PackageInfo packageInfo) {
            for (PackageInfoCallback callback : callbacks) {
                try {
                    callback.onPackageInfo(packageInfo);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }
        }
    }
}
