package info;

/**
 * The host's own identity inside the sandbox: its main package, the extension package that runs apps
 * of the other ABI beside it, and whether the two share a user id (and so their data folders).
 */
public final class AppInfo {

    private final String mainPackageName;
    private final String extPackageName;
    private final boolean sharedUserId;

    public AppInfo(String mainPackageName, String extPackageName, boolean sharedUserId) {
        this.mainPackageName = mainPackageName;
        this.extPackageName = extPackageName;
        this.sharedUserId = sharedUserId;
    }

    public String getMainPackageName() {
        return mainPackageName;
    }

    public String getExtPackageName() {
        return extPackageName;
    }

    public boolean hasSharedUserId() {
        return sharedUserId;
    }

    /** Authorities of the host's providers start with its package name. */
    public String getMainAuthorityPrefix() {
        return mainPackageName;
    }
}
