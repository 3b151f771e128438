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

    /** Name an APK file ends with. */
    public String getApkSuffix() {
        return ".apk";
    }

    /** The root folder of the space's files inside its base folder. */
    public String getRootDirName() {
        return "root";
    }

    /** An app's data folder inside its folder. */
    public String getDataDirName() {
        return "data";
    }

    /** An app's native library folder inside its folder. */
    public String getLibDirName() {
        return "lib";
    }

    /** An app's optimized code folder inside its folder. */
    public String getOptDirName() {
        return "oat";
    }

    /** An app's cache folder inside its folder. */
    public String getCacheDirName() {
        return "cache";
    }

    /** The space's temporary folder. */
    public String getTempDirName() {
        return "tmp";
    }

    /** The file the space's account service keeps its accounts in (in the host's files folder). */
    public String getAccountsFileName() {
        return "vf_accounts";
    }
}
