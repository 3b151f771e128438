package launch;

import android.content.Intent;
import android.os.Build;

import java.util.Arrays;

import app.core.PackageRegistry;

/**
 * What a launch inside the space needs: the app is installed there with an activity to start, and
 * the device runs the native code its APK carries.
 */
public final class LaunchChecker {

    public static final Companion Companion = new Companion();

    private static final LaunchChecker INSTANCE = new LaunchChecker();

    public static final class Companion {
        private Companion() {
        }

        public LaunchChecker getInstance() {
            return INSTANCE;
        }
    }

    private LaunchChecker() {
    }

    /** Whether the space holds the package and can start it (it has an activity to launch). */
    public boolean checkPackage(String packageName) {
        return PackageRegistry.get().isPackageRegistered(packageName)
                && PackageRegistry.get().resolveLaunchActivity(new Intent().setPackage(packageName)) != null;
    }

    /** Whether the device runs code built for the ABI (null: the APK has no native code). */
    public boolean checkAbi(String abi) {
        return abi == null || Arrays.asList(Build.SUPPORTED_ABIS).contains(abi);
    }
}
