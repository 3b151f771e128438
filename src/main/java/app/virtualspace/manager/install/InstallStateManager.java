package app.virtualspace.manager.install;

import android.content.pm.PackageInfo;

import app.core.main.utils.PackageUtils;
import app.core2.AppContextHolder;
import app.virtualspace.model.install.InstallMode;

/**
 * The state of the space's extension app on the phone. It must be at least as new as this app,
 * which ships with the version it works with.
 */
public class InstallStateManager {

    public static final String EXT_PACKAGE = "net.playmods.space_ap";

    private static final InstallStateManager instance = new InstallStateManager();

    public static InstallStateManager getInstance() {
        return instance;
    }

    public InstallMode getInstallMode() {
        PackageInfo ext = PackageUtils.getPackageInfo(EXT_PACKAGE);
        if (ext == null) {
            return InstallMode.INSTALL;
        }
        PackageInfo host = PackageUtils.getPackageInfo(AppContextHolder.getInstance().getContext().getPackageName());
        if (host != null && ext.versionCode < host.versionCode) {
            return InstallMode.UPDATE;
        }
        return InstallMode.IDE;
    }
}
