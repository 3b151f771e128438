package info.shared.constants;

/**
 * Names the space gives by default: the user an app is installed for when none is named (its data
 * lives in a folder of that name under the package's folder).
 */
public final class PackageSuffixes {

    public static final PackageSuffixes INSTANCE = new PackageSuffixes();

    /** The default user of an installed app. */
    private static final String DEFAULT_USER = "0";

    private PackageSuffixes() {
    }

    public String getDefaultName() {
        return DEFAULT_USER;
    }

    public String getDefaultPackage() {
        return DEFAULT_USER;
    }

    public String getDefaultSuffix() {
        return DEFAULT_USER;
    }

    /** Name suffix of the host's processes that run the space's apps (stub processes). */
    public String getSuffix() {
        return ":p";
    }

    /** Name suffix of the host's other helper processes. */
    public String getAltSuffix() {
        return ":x";
    }

    /** Folder name of an app's native libraries. */
    public String getLibSuffix() {
        return "lib";
    }

    /** How long (ms) to wait for another process's answer. */
    public long getTimeout() {
        return 5000L;
    }
}
