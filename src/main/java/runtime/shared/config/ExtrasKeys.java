package runtime.shared.config;

/**
 * Extra names the sandbox puts on the intents it wraps: the original intent a stub carries, the
 * shortcut's target package, the notification a service is started in the foreground with.
 */
public final class ExtrasKeys {

    public static final ExtrasKeys INSTANCE = new ExtrasKeys();

    private static final String PREFIX = "runtime.shared.config.extra.";

    private ExtrasKeys() {
    }

    /** The app's own intent, carried by the stub intent that stands for it. */
    public String getOriginalIntentKey() {
        return PREFIX + "ORIGINAL_INTENT";
    }

    /** The intent a stub receiver forwards. */
    public String getIntentKey() {
        return PREFIX + "INTENT";
    }

    /** The intent that a stub started for a result carries. */
    public String getStubIntentKey() {
        return PREFIX + "STUB_INTENT";
    }

    /** The process key of the process that asked for the stub. */
    public String getProcessKeyExtra() {
        return PREFIX + "PROCESS_KEY";
    }

    /** Whether the activity is shown in a wrapper (the app's own task). */
    public String getWrapperKey() {
        return PREFIX + "WRAPPER";
    }

    /** The notification a foreground service is started with. */
    public String getNotificationKey() {
        return PREFIX + "NOTIFICATION";
    }

    /** A shortcut's target package. */
    public String getPackageKey() {
        return PREFIX + "PACKAGE";
    }

    /** A shortcut's host package (the package the app runs under). */
    public String getHostPackageKey() {
        return PREFIX + "HOST_PACKAGE";
    }

    /** Whether the shortcut's app is installed into the space (not run from the phone's copy). */
    public String getInnerFlagKey() {
        return PREFIX + "INNER";
    }
}
