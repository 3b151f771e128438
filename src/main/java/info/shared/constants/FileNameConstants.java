package info.shared.constants;

/**
 * Folder and file names of the space inside the host's private storage.
 */
public final class FileNameConstants {

    public static final FileNameConstants INSTANCE = new FileNameConstants();

    private FileNameConstants() {
    }

    /** The space's data folder (Context.getDir): a folder per package, in it a folder per user. */
    public String getDirName() {
        return "vf_data";
    }

    /** The space's folder of installed packages (Context.getDir): a folder per package. */
    public String getBaseDirName() {
        return "vf_app";
    }

    /** The APK file of an installed package inside its package folder. */
    public String getPathSuffix() {
        return "base.apk";
    }
}
