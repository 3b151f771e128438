package core;

import app.core.PackageRegistry;

/**
 * Hands out the space's package manager: the registry of the apps installed in the space.
 */
public final class PackageManagerProvider {

    public static final Companion Companion = new Companion();

    private PackageManagerProvider() {
    }

    public static final class Companion {

        private Companion() {
        }

        public PackageRegistry getPackageManager() {
            return PackageRegistry.getInstance();
        }
    }
}
