package modules;

import android.content.pm.ApplicationInfo;

import app.core.PackageRegistry;

/**
 * Which apps of the space get their paths redirected by AppPathRedirector: every app installed into
 * the space; among them the modules (apps that declare themselves hook modules in their manifest's
 * meta-data) get isolated paths.
 */
public final class ModuleDirs {

    public static final Companion moduleDirCopier = new Companion();

    private static final ModuleDirs instance = new ModuleDirs();

    /** The manifest meta-data a hook module declares itself with. */
    private static final String MODULE_META_DATA = "xposedmodule";

    public static final class Companion {

        private Companion() {
        }

        public ModuleDirs getInstance() {
            return instance;
        }
    }

    public boolean isModulePackage(String packageName) {
        ApplicationInfo info = PackageRegistry.get().getApplicationInfo(packageName, 128);
        return info != null && info.metaData != null && info.metaData.getBoolean(MODULE_META_DATA, false);
    }

    public boolean shouldRedirect(String packageName) {
        return PackageRegistry.get().isPackageRegistered(packageName);
    }
}
