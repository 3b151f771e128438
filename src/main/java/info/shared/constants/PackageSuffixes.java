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
}
