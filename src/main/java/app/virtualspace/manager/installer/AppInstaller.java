package app.virtualspace.manager.installer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bradaro.api.compatibility.VFPackageManager;
import com.sandbox.plugin.space.ui.bean.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.PackageRegistry;
import app.core.lib.utils.TaskExecutor;
import app.play.vs.space.home.data.game.GameDataManager;
import info.shared.constants.PackageSuffixes;

/**
 * Installs an app of the phone into the virtual space (again), off the main thread, for the space's
 * default user; then reloads the space's app store and tells the listeners on the main thread.
 */
public class AppInstaller {

    /**
     * Hears how an install into the space ended: added, or left as it was (the install failed).
     */
    public interface OnInstallListener {
        void onPackageAdded(String packageName, String userName);

        void onPackageChanged(String packageName, String userName);
    }

    private static final AppInstaller instance = new AppInstaller();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnInstallListener> listeners = new CopyOnWriteArrayList<>();

    public static AppInstaller getInstance() {
        return instance;
    }

    public void addListener(OnInstallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnInstallListener listener) {
        listeners.remove(listener);
    }

    public void install(Activity activity, final AppInfo appInfo) {
        installApk(appInfo.packageName, null, null);
    }

    /**
     * Installs the package into the space, from a downloaded APK when apkPath is given (else from
     * the phone's copy); done runs on the main thread once it is in.
     */
    public void installApk(final String packageName, final String apkPath, final Runnable done) {
        final String userName = PackageSuffixes.INSTANCE.getDefaultName();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A game that runs in the extension app gets its data copied over as well.
                boolean syncToExt = VFPackageManager.get().isRunInExtProcess(packageName);
                final int result = apkPath == null
                        ? PackageRegistry.getInstance().installLocal(packageName, true, userName, syncToExt)
                        : PackageRegistry.getInstance().installSync(apkPath, userName, syncToExt);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == PackageRegistry.INSTALL_OK) {
                            GameDataManager.getInstance().getHelper().getStore().load();
                            if (done != null) {
                                done.run();
                            }
                        }
                        for (OnInstallListener listener : listeners) {
                            if (result == PackageRegistry.INSTALL_OK) {
                                listener.onPackageAdded(packageName, userName);
                            } else {
                                listener.onPackageChanged(packageName, userName);
                            }
                        }
                    }
                });
            }
        });
    }
}
