package app.shared.protocol.keys;

import com.dalbera.lib.app.LibApplication;

/**
 * Names of the app's processes.
 */
public final class ProcessNames {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The main process is named after the app's package. */
        public String getMainProcess() {
            return LibApplication.instance.getPackageName();
        }
    }
}
