package patch;

/**
 * Where a package's patch dex is kept: files/<root>/<version>/<package>/<user>/<file name>.
 */
public final class PatchPaths {

    private PatchPaths() {
    }

    public static String getPatchRoot() {
        return "patch";
    }

    public static String getPatchVersion() {
        return "v1";
    }

    public static String getPatchFileName() {
        return "patch.dex";
    }
}
