/*
 * Hands out File paths in a per-app directory tree rooted at one private base directory obtained
 * from the application Context. getBaseDir fetches the base directory once and caches it in
 * baseDir. resolveAppFile joins that base with a caller-supplied name. The data, lib, opt, cache,
 * named and sub resolvers build on the per-name directory through StorageResolver.resolve. Some
 * resolvers create the final directory with ensureDir, while others only compute the path. Each
 * public resolver catches any Exception, logs it through AppLog and returns null, so callers must
 * handle a null File.
 */
package app.storage2;

import android.content.Context;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;
import kotlin.collections.SetsKt;
import strings.StringDecoder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import info.shared.constants.FileNameConstants;
import app.core2.AppContextHolder;
import app.log.AppLog;

import java.io.File;
import java.util.HashSet;

@Metadata(bv = {}, d1 = {""}, d2 = {"LOooOO0o/OooOOO0;", "", "Ljava/io/File;", "file", "", "", "", "", "pkg", "", "manualSetBaseApkName", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class CacheDirs {
    public static final @NotNull Companion companion = new Companion(null);
    public static final @NotNull CacheDirs instance = new CacheDirs();
    // Cached result of getBaseDir. It stays null until a Context is available, so until then every
    // call repeats the Context lookup. Because the field is public, assigning it directly bypasses
    // the lookup entirely.
    public @Nullable File baseDir;
    // Names whose lib directory gets an ABI-specific subdirectory
    public final @NotNull HashSet<String> use64BitNames = SetsKt.hashSetOf(new String[]{});

    // Static accessor through which Companion.getInstance reaches the single shared instance.
    public static final CacheDirs accessInstance() {
        return instance;
    }

    @Metadata(bv = {}, d1 = {""}, d2 = {"LOooOO0o/OooOOO0$OooO00o;", "", "LOooOO0o/OooOOO0;", "", "sInstance", "LOooOO0o/OooOOO0;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        public final @NotNull CacheDirs getInstance() {
            return CacheDirs.accessInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Returns the cached directory when set. Otherwise it asks the held Context for a private app
    // directory (mode 0) named by FileNameConstants and caches the result. Context.getDir creates
    // that directory if needed. With no Context, null is both cached and returned.
    public final @Nullable File getBaseDir() {
        try {
            File file = this.baseDir;
            if (file != null) {
                return file;
            }
            Context context = AppContextHolder.Companion.getInstance().getContext();
            File dir = context == null ? null : context.getDir(FileNameConstants.INSTANCE.getBaseDirName(), 0);
            this.baseDir = dir;
            return dir;
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Every per-name resolver below goes through this method, so calling any of them creates
    // base/name as a side effect. If getBaseDir returned null, how the null base is treated is
    // left to StorageResolver.resolve.
    public final @Nullable File resolveAppFile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return ensureDir(StorageResolver.Companion.getInstance().resolve(getBaseDir(), str));
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // A null argument is returned unchanged. The boolean result of mkdirs is ignored, so the
    // returned File is not guaranteed to exist afterwards.
    public final @Nullable File ensureDir(@Nullable File file) {
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @JvmStatic
    public static final @NotNull CacheDirs getInstance() {
        return companion.getInstance();
    }

    // Only computes the root path under the base directory; unlike resolveAppFile, nothing is
    // created here.
    public final @Nullable File getRootDir() {
        try {
            return StorageResolver.Companion.getInstance().resolve(getBaseDir(), FileNameConstants.INSTANCE.getRootDirName());
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // The per-name directory is created through resolveAppFile, but the data subdirectory itself
    // is not created.
    public final @Nullable File resolveDataFile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(resolveAppFile(str), FileNameConstants.INSTANCE.getDataDirName());
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    public final @Nullable File resolveLibFile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            String str2 = "";
            // Names in use64BitNames get an extra path segment below lib, chosen by
            // Process.is64Bit, so 32-bit and 64-bit processes use separate directories. For any
            // other name the extra segment stays the empty string, giving base/name/lib plus an
            // empty component.
            if (this.use64BitNames.contains(str)) {
                str2 = android.os.Process.is64Bit() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // ensureDir creates the final lib directory, including the ABI segment when one was
            // chosen.
            return ensureDir(StorageResolver.Companion.getInstance().resolve(resolveAppFile(str), FileNameConstants.INSTANCE.getLibDirName(), str2));
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Temp path is computed directly under the base directory and is not created here.
    public final @Nullable File getTempDir() {
        try {
            return StorageResolver.Companion.getInstance().resolve(getBaseDir(), FileNameConstants.INSTANCE.getTempDirName());
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Goes through resolveOptFile, so base/name/opt is created; the child str2 is only joined,
    // never created.
    public final @Nullable File resolveSubFile(@NotNull String str, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(resolveOptFile(str), str2);
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Both the per-name directory and its opt subdirectory are created before the path is
    // returned.
    public final @Nullable File resolveOptFile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return ensureDir(StorageResolver.Companion.getInstance().resolve(resolveAppFile(str), FileNameConstants.INSTANCE.getOptDirName()));
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // The cache subdirectory is only joined to the created per-name directory, not created itself.
    public final @Nullable File resolveCacheFile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(resolveAppFile(str), FileNameConstants.INSTANCE.getCacheDirName());
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Joins an arbitrary child name to the per-name directory; the child is not created.
    public final @Nullable File resolveNamedFile(@NotNull String str, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(resolveAppFile(str), str2);
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Works on the caller's own File rather than the base tree, appending one fixed segment;
    // nothing is created.
    public final @Nullable File resolveSiblingFile(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }

    // Appends the same data-directory name that resolveDataFile uses, but to an arbitrary File
    // instead of a per-name directory.
    public final @Nullable File resolveRootFile(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return StorageResolver.Companion.getInstance().resolve(file, FileNameConstants.INSTANCE.getDataDirName());
        } catch (Exception e) {
            AppLog.Logger appLog = AppLog.instance;
            appLog.logError(e);
            return null;
        }
    }
}
