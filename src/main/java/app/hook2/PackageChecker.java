package app.hook2;

import app.core.PackageRegistry;
import app.core2.AppContextHolder;

/**
 * Tells which packages the space doesn't speak for: the host itself, and any package that is not
 * an app installed in the space. Calls made for such a package keep the identity the system sees.
 */
public final class PackageChecker {

    public static final Companion companion = new Companion();

    private static final PackageChecker instance = new PackageChecker();

    private PackageChecker() {
    }

    public static final class Companion {

        private Companion() {
        }

        public PackageChecker getInstance() {
            return instance;
        }
    }

    public boolean isExempt(String packageName) {
        if (packageName.equals(AppContextHolder.getInstance().getPackageName())) {
            return true;
        }
        return !PackageRegistry.getInstance().isPackageRegistered(packageName);
    }
}
