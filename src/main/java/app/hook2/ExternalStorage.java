/*
 * Redirects external-storage locations to per-package directories built under a chosen storage
 * volume, and deletes named entries from related storage folders. findSdCardDir and findDirectory
 * ask StorageManager for volumes, prefer the first removable one, and hand its path to
 * resolveCacheDir or resolveDir, which build the directory and prepare a subfolder.
 * remapVolumeArray does the same for a StorageVolume array and rewrites the chosen volume's fields
 * in place. sEnabledScopedStorage is shared static state: when false, the finders return the plain
 * external storage directory and remapping is skipped. sMassiveExternalDir, when set, is returned
 * directly by both directory builders.
 */
package app.hook2;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.annotation.RequiresApi;

import com.bradaro.Data.VFTargetProcessInfo;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import info.AppInfo;
import info.shared.constants.PackageSuffixes;
import app.common.UsageLimiter;
import app.core2.AppContextHolder;
import app.core2.SandboxAppLoader;
import app.hiddenapi.FileOps;
import app.hiddenapi.ProcessContext;
import app.log.AppLog;
import app.log.RomDetector;
import app.core.PackageRegistry;
import app.reflect2.ReflectUtil;
import app.storage2.StorageResolver;
import strings.StringDecoder;

import java.io.File;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Objects;

/**
 * 存储相关的底层处理
 */
@Metadata(bv = {}, d1 = "", d2 = {"LOooOoO0/o000oOoO;",
        "", "", "szAppPkgName", "userName", "Ljava/io/File;", "", "", "",
        "Landroid/content/Context;", "localAppContext", "", "storageVolumeArray", "file", "<init>", "()V",
        "core_release"}, k = 1, mv = {1, 6, 0})
public final class ExternalStorage {
    // Holds static-style accessors; its methods only forward to the static members of the outer
    // class.
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * 是否支持分区存储，默认支持
     */
    public static boolean sEnabledScopedStorage = true;

    /**
     * 单例对象
     */
    @NotNull
    public static final ExternalStorage sInstance = new ExternalStorage();

    // Limit passed to bufferUsage; at 50 ms per retry in remapVolumeArray, 100 tries would amount
    // to about five seconds of waiting.
    public static final int MAX_BUFFER_USAGE = 100;

    /**
     * 独占的外置存储空间
     */
    @Nullable
    public static File sMassiveExternalDir;

    /**
     * 上次操作的外置存储对象
     */
    @Nullable
    public Object storageVolumeArray;

    /**
     * 方法调用次数统计
     */
    @NotNull
    public final UsageLimiter bufferUsage = new UsageLimiter(MAX_BUFFER_USAGE);

    // Returns the one eagerly created instance, so every caller shares the same bufferUsage and
    // storageVolumeArray.
    public static final ExternalStorage getInstance() {
        return sInstance;
    }

    // Setting a non-null directory makes resolveCacheDir and resolveDir return it unchanged;
    // passing null restores normal path building.
    public static final void setMassiveExternalDir(File g1) {
        sMassiveExternalDir = g1;
    }

    // Goes through Companion, which writes the same static flag as setEnabledScopedStorage.
    @JvmStatic
    public static final void enableScopedStorage(boolean enabled) {
        Companion.setEnabledScopedStorage(enabled);
    }

    // Takes effect on the next call of findSdCardDir, findDirectory or remapVolumeArray, since
    // each reads the flag on entry.
    public static final void setEnabledScopedStorage(boolean d2) {
        sEnabledScopedStorage = d2;
    }

    // Same object as getInstance, reached through Companion.
    @JvmStatic
    @NotNull
    public static final ExternalStorage getSharedInstance() {
        return Companion.getInstance();
    }

    // Null unless setMassiveExternalDir stored a directory.
    public static final File getMassiveExternalDir() {
        return sMassiveExternalDir;
    }

    /**
     * 构建存储目录
     */
    public final File resolveCacheDir(final File parentDir, final String szUserName, final String szHostPkgName) {
        // Starts as the given directory, so it is returned as is when the path check at the marker
        // test below succeeds.
        File dataDir = parentDir;
        // 独占的外置存储空间
        final File g1 = sMassiveExternalDir;
        // A fixed directory overrides everything; no subfolder is created for it.
        if (g1 != null) {
            return g1;
        }

        // Clears the host package segment when it equals the default suffix or the user name is
        // empty. For example, host "x" with user "" gives "".
        final String defaultSuffix = PackageSuffixes.INSTANCE.getDefaultSuffix();
        String internalPkgName = szHostPkgName;
        if (Objects.equals(szHostPkgName, defaultSuffix) || Objects.equals(szUserName, "")) {
            internalPkgName = "";
        }

        // The test is case-sensitive, because ignoreCase is false. A null parentDir always goes to
        // the resolver branch.
        if (!(parentDir != null && StringsKt.contains(parentDir.getAbsolutePath(), StringDecoder.decode(new byte[]{}, new byte[]{}), false))) {
            final StorageResolver resolver = StorageResolver.Companion.getInstance();
            final AppInfo appInfo = AppContextHolder.Companion.getInstance().getAppInfo();
            // The extension package name is passed as null when AppContextHolder has no AppInfo
            // yet.
            dataDir = resolver.resolve(parentDir, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo == null ? null : appInfo.getExtPackageName(), StringDecoder.decode(new byte[]{}, new byte[]{}), internalPkgName, szUserName);
        }

        // Prepares a subfolder below dataDir. A failure here is only logged, and dataDir is still
        // returned.
        try {
            final File androidDir = StorageResolver.Companion.getInstance().resolve(dataDir, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // mkdirs also creates any missing parents; its result is not checked, so a failed
            // creation goes unnoticed.
            if (androidDir != null && !androidDir.exists()) {
                androidDir.mkdirs();
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        // The result can be null when the resolver returns null for a null parentDir.
        return dataDir;
    }

    // Returns the redirected directory for the first removable volume that yields one. Otherwise
    // it uses the first listed volume, then the default external storage directory. It returns
    // null only when an exception reaches the outer catch.
    @Nullable
    public final File findSdCardDir(@Nullable String targetUserName, @NotNull String targetPackageName) {
        try {
            // With scoped storage off, no volume lookup or directory building happens.
            if (!sEnabledScopedStorage) {
                return Environment.getExternalStorageDirectory();
            }
            // getStorageVolumes needs API 24, so older releases go straight to the default
            // directory.
            if (RomDetector.isAtLeastNougat()) {
                final Context context = AppContextHolder.Companion.getInstance().getContext();
                final StorageManager storageManager = context == null ? null : (StorageManager) context.getSystemService(StorageManager.class);
                if (storageManager != null) {
                    final List<StorageVolume> cardArray = storageManager.getStorageVolumes();
                    // 检查是否存在外置存储卡
                    for (StorageVolume volume : cardArray) {
                        // An exception here, for example from reading the path field, skips only
                        // this volume and the loop continues.
                        try {
                            if (volume.isRemovable()) {
                                // The volume's root path is read reflectively from a field;
                                // resolveCacheDir treats a null path as a path without the marker.
                                final File workDir = resolveCacheDir((File) ReflectUtil.getField(volume, StringDecoder.decode(new byte[]{}, new byte[]{})), targetUserName, targetPackageName);
                                if (workDir != null) {
                                    return workDir;
                                }
                            }
                        } catch (Exception e) {
                            AppLog.instance.logError(e);
                        }
                    }

                    // Fallback for devices with no usable removable volume. For example, with
                    // volumes [primary] only, primary's path is used. This call is outside the
                    // per-volume try, so an exception here makes the method return null.
                    if (!cardArray.isEmpty()) {
                        final StorageVolume volume = cardArray.get(0);
                        final File workDir = resolveCacheDir((File) ReflectUtil.getField(volume, StringDecoder.decode(new byte[]{}, new byte[]{})), targetUserName, targetPackageName);
                        if (workDir != null) {
                            return workDir;
                        }
                    }
                }
            }
            // 默认的处理方案
            return Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return null;
    }

    /**
     * 构建数组数据
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @Nullable
    public final Object remapVolumeArray(@Nullable Object volumeArray) {
        // Remaps only when the input is a real array and scoped storage is enabled; any other
        // input, including null, is returned unchanged.
        if (volumeArray != null && volumeArray.getClass().isArray() && sEnabledScopedStorage) {
            // 等待目标进程信息，次数用尽后重置计数
            synchronized (bufferUsage) {
                while (bufferUsage.tryUse()) {
                    // Polls until SandboxAppLoader has target process info, sleeping 50 ms between
                    // tries. Once the info appears, the loop breaks at once.
                    if (SandboxAppLoader.Companion.getInstance().getTargetProcessInfo() == null) {
                        try {
                            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Thread.sleep(50L);
                        } catch (Exception e) {
                            AppLog.instance.logError(e);
                        }
                    } else {
                        break;
                    }
                }
                // Clears the previous result and restores the counter, so the next call gets a
                // full set of retries even if this one ran out.
                storageVolumeArray = null;
                bufferUsage.reset();
            }

            try {
                // For an empty array, lastIndex is -1, the loop does not run, volume stays null,
                // and the original array is returned.
                final int lastIndex = Array.getLength(volumeArray) - 1;

                try {
                    StorageVolume volume = null;

                    // Picks the first removable volume whose redirected root can be prepared. The
                    // first non-null element is kept in volume as a fallback.
                    for (int i = 0; i <= lastIndex; i++) {
                        // An element that is not a StorageVolume throws here; the exception is
                        // logged by the inner catch and the input array is returned.
                        StorageVolume sdcard = (StorageVolume) Array.get(volumeArray, i);

                        if (volume == null) {
                            volume = sdcard;
                        }
                        // 检查是否存在外置存储卡
                        if (sdcard != null && sdcard.isRemovable()) {
                            // Reads the volume's root path reflectively; a null path skips this
                            // element.
                            File rootPath = (File) ReflectUtil.getField(sdcard, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (rootPath != null) {
                                // The package name can be null if the target info is still missing
                                // after the retries ran out.
                                final VFTargetProcessInfo targetSource = SandboxAppLoader.Companion.getInstance().getTargetProcessInfo();
                                // 构建目录
                                final File workDir = resolveDir(rootPath, targetSource == null ? null : targetSource.getPackageName(), ProcessContext.INSTANCE.getProcessKey());
                                // 转向虚拟路径
                                if (workDir != null) {
                                    AppLog.instance.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + workDir);
                                    // When resolveDir yields null, the volume's original root is
                                    // kept and checked below.
                                    rootPath = workDir;
                                }

                                // The directory must exist or be creatable, and readable.
                                // Otherwise the loop moves on to the next element instead of
                                // exposing an unusable path.
                                if ((rootPath.exists() || rootPath.mkdirs()) && rootPath.canRead()) {
                                    // Writes two fields of the StorageVolume object itself, so the
                                    // element in the caller's input array is changed too.
                                    ReflectUtil.setField(sdcard, StringDecoder.decode(new byte[]{}, new byte[]{}), rootPath);
                                    ReflectUtil.setField(sdcard, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Returns a one-element array. For example, input [primary,
                                    // sd] with sd removable gives [sd], with sd's root pointing at
                                    // the redirected directory.
                                    Object cardArray = Array.newInstance(StorageVolume.class, 1);
                                    Array.set(cardArray, 0, sdcard);
                                    storageVolumeArray = cardArray;
                                    return cardArray;
                                }
                            }
                        }
                    }

                    // Fallback when no removable volume could be remapped; it uses the first
                    // non-null element, usually the primary volume.
                    if (volume != null) {
                        File rootPath = (File) ReflectUtil.getField(volume, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (rootPath == null) {
                            // Without a readable root field, nothing can be redirected, so the
                            // caller gets its array back.
                            return volumeArray;
                        }

                        final VFTargetProcessInfo targetSource = SandboxAppLoader.Companion.getInstance().getTargetProcessInfo();
                        // Same directory building as the removable case; the process key is passed
                        // as the user segment.
                        final File workDir = resolveDir(rootPath, targetSource == null ? null : targetSource.getPackageName(), ProcessContext.INSTANCE.getProcessKey());

                        if (workDir != null) {
                            AppLog.instance.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + workDir);
                            rootPath = workDir;
                        }

                        // If the directory can't be created or read, the original array is
                        // returned untouched at the next return.
                        if ((rootPath.exists() || rootPath.mkdirs()) && rootPath.canRead()) {
                            ReflectUtil.setField(volume, StringDecoder.decode(new byte[]{}, new byte[]{}), rootPath);
                            ReflectUtil.setField(volume, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Object cardArray = Array.newInstance(StorageVolume.class, 1);
                            Array.set(cardArray, 0, volume);
                            storageVolumeArray = cardArray;
                            // The caller now sees a single volume even if the input listed
                            // several.
                            return cardArray;
                        }
                        return volumeArray;
                    }
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
            // Reached when an exception was caught above, or when every element was null.
            return volumeArray;
        }

        return volumeArray;
    }

    // Walks from the given Context through ContextWrapper layers to the innermost base context. It
    // then writes one field of that context to null, two more to the current process name, and one
    // field of its ContentResolver. All errors are logged, not thrown.
    public final void resetContextFields(@Nullable Context context) {
        try {
            if (context != null) {
                String packageName = context.getPackageName();
            }

            // The default limiter bounds the unwrap loop, so a wrapper chain that never ends
            // cannot spin forever.
            UsageLimiter limiter = new UsageLimiter();
            Context parentContext = context;

            // 向下查找最内层的 Context，次数受限
            while (parentContext instanceof ContextWrapper) {
                // When the limit is reached, the loop stops early and the fields are written on
                // the wrapper reached so far.
                if (!limiter.tryUse()) {
                    break;
                }
                parentContext = ((ContextWrapper) parentContext).getBaseContext();
            }

            // A null context skips every field write, but the process name is still read below.
            if (parentContext != null) {
                ReflectUtil.setField((Object) parentContext, StringDecoder.decode(new byte[]{}, new byte[]{}), (Object) null);
            }

            String processName = AppContextHolder.Companion.getInstance().getProcessName();

            if (parentContext != null) {
                ReflectUtil.setField((Object) parentContext, StringDecoder.decode(new byte[]{}, new byte[]{}), processName);
            }

            if (parentContext != null) {
                ReflectUtil.setField((Object) parentContext, StringDecoder.decode(new byte[]{}, new byte[]{}), processName);
            }

            if (parentContext != null) {
                // The resolver is taken from the innermost context, so the write affects the
                // resolver that context hands out.
                ContentResolver resolver = parentContext.getContentResolver();

                ReflectUtil.setField((Object) resolver, StringDecoder.decode(new byte[]{}, new byte[]{}), processName);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /**
     * 删除目录下的文档
     *
     * @param szPathSuffix 目标文档名称
     */
    public final void deleteNamedFiles(@Nullable String szPathSuffix) {
        // Deletes every file or folder named exactly szPathSuffix in two folders under the main
        // package's external directory, and in each external media folder's subfolder plus its
        // numerically named children. A null name does nothing.
        if (szPathSuffix == null) {
            return;
        }

        try {
            final File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // A missing AppInfo throws here; the outer catch logs it and no deletion takes place.
            final AppInfo appInfo = Objects.requireNonNull(AppContextHolder.Companion.getInstance().getAppInfo());
            final File mainDir = new File(externalStorageDirectory, appInfo.getMainPackageName());

            // Each of the two folders is scanned only one level deep; a missing folder makes
            // listFiles return null and is skipped.
            final File firstDir = StorageResolver.Companion.getInstance().resolve(mainDir, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (firstDir != null) {
                final File[] files = firstDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().equals(szPathSuffix)) {
                            // Removes by exact name match, so "a" does not remove "a.txt".
                            FileOps.Companion.removeFile(file);
                        }
                    }
                }
            }

            final File secondDir = StorageResolver.Companion.getInstance().resolve(mainDir, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (secondDir != null) {
                final File[] files = secondDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().equals(szPathSuffix)) {
                            FileOps.Companion.removeFile(file);
                        }
                    }
                }
            }

            final Context context = AppContextHolder.Companion.getInstance().getContext();
            // Without a Context, or with no media folders reported, the method ends after the
            // first two folders.
            final File[] mediaDirs = context == null ? null : context.getExternalMediaDirs();
            if (mediaDirs == null) {
                return;
            }

            // Decided once for all media folders, from the same name being deleted.
            final boolean redirected = PackageRegistry.getInstance().isExtProcess(szPathSuffix);
            for (int i = 0; i < mediaDirs.length; i++) {
                File mediaDir = mediaDirs[i];
                // 将主包名路径替换为扩展包名路径
                if (redirected) {
                    final String absolutePath = mediaDir.getAbsolutePath();
                    final AppInfo mainInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                    final String mainPackageName = Objects.requireNonNull(mainInfo == null ? null : mainInfo.getMainPackageName());
                    final AppInfo extInfo = AppContextHolder.Companion.getInstance().getAppInfo();
                    final String extPackageName = Objects.requireNonNull(extInfo == null ? null : extInfo.getExtPackageName());
                    // Replaces every occurrence of the main package name in the path. For example,
                    // ".../media/main.pkg" becomes ".../media/ext.pkg" when the extension name is
                    // "ext.pkg". Either name being null throws and ends the whole method.
                    mediaDir = new File(StringsKt.replace(absolutePath, mainPackageName, extPackageName, false));
                }

                final File mediaDataDir = StorageResolver.Companion.getInstance().resolve(mediaDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Folders that do not exist on this media path are skipped.
                if (mediaDataDir != null && mediaDataDir.exists()) {
                    final File[] children = mediaDataDir.listFiles();
                    if (children == null) {
                        continue;
                    }
                    for (File child : children) {
                        if (child.getName().equals(szPathSuffix)) {
                            FileOps.Companion.removeFile(child);
                        }
                        final String name = child.getName();
                        // Only children whose names parse as integers, such as "0" or "10", are
                        // searched one level further; "abc" is not.
                        if (StringsKt.toIntOrNull(name) != null) {
                            final File[] grandChildren = child.listFiles();
                            if (grandChildren == null) {
                                // continue here moves to the next child, not the next media
                                // folder.
                                continue;
                            }
                            for (File grandChild : grandChildren) {
                                if (grandChild.getName().equals(szPathSuffix)) {
                                    FileOps.Companion.removeFile(grandChild);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Same shape as resolveCacheDir, but the process name from AppContextHolder goes into the
    // path. Here szUserName is the segment cleared when it equals the default suffix or when
    // szPkgName is empty.
    public final File resolveDir(File parentDir, String szPkgName, String szUserName) {
        final File g1;
        if ((g1 = sMassiveExternalDir) != null) {
            return g1;
        }

        // For example, findDefaultDir passes "" for the package name, so the user segment becomes
        // "" as well.
        if (Objects.equals(szUserName, PackageSuffixes.INSTANCE.getDefaultSuffix()) || Objects.equals(szPkgName, "")) {
            szUserName = "";
        }

        // A path already containing the marker is treated as prepared and is used without
        // rebuilding.
        boolean hasDefaultDir = parentDir != null && StringsKt.contains(parentDir.getAbsolutePath(), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        File dataDir = parentDir;
        if (!hasDefaultDir) {
            dataDir = StorageResolver.Companion.getInstance().resolve(parentDir, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), AppContextHolder.Companion.getInstance().getProcessName(), StringDecoder.decode(new byte[]{}, new byte[]{}), szUserName, szPkgName);
        }
        // Errors while preparing the subfolder are logged; dataDir is still returned, so callers
        // get a path that may lack that folder.
        try {
            File androidDir;
            androidDir = StorageResolver.Companion.getInstance().resolve(dataDir, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (androidDir != null && !androidDir.exists()) {
                androidDir.mkdirs();
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return dataDir;
    }

    @Nullable
    public final File findDefaultDir() {
        return findDirectory("", "");
    }

    /**
     * 构建宿主存储目录
     */
    @Nullable
    public final File findDirectory(@Nullable String szHostPkgName, @NotNull String szTargetPkgName) {
        try {
            if (!sEnabledScopedStorage) {
                return Environment.getExternalStorageDirectory();
            }
            if (RomDetector.isAtLeastNougat()) {
                final Context context = AppContextHolder.Companion.getInstance().getContext();
                final StorageManager storageManager = context == null ? null : (StorageManager) context.getSystemService(StorageManager.class);
                if (storageManager != null) {
                    final List<StorageVolume> cardArray = storageManager.getStorageVolumes();
                    // 检查是否存在外置存储卡
                    for (StorageVolume volume : cardArray) {
                        try {
                            if (volume.isRemovable()) {
                                // The host name becomes resolveDir's package argument and the
                                // target name its user segment.
                                final File workDir = resolveDir((File) ReflectUtil.getField(volume, StringDecoder.decode(new byte[]{}, new byte[]{})), szHostPkgName, szTargetPkgName);
                                if (workDir != null) {
                                    return workDir;
                                }
                            }
                        } catch (Exception e) {
                            AppLog.instance.logError(e);
                        }
                    }

                    // Used when no removable volume gave a result, so a device with only internal
                    // storage still gets a redirected path.
                    if (!cardArray.isEmpty()) {
                        final StorageVolume volume = cardArray.get(0);
                        final File workDir = resolveDir((File) ReflectUtil.getField(volume, StringDecoder.decode(new byte[]{}, new byte[]{})), szHostPkgName, szTargetPkgName);
                        if (workDir != null) {
                            return workDir;
                        }
                    }
                }
            }

            // Default when scoped storage works but no StorageManager, Context or Nougat-level API
            // is available.
            return Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOoO0/o000oOoO$OooO00o;",
            "", "LOooOoO0/o000oOoO;", "", "", "b", "", "Ljava/io/File;", "sMassiveExternalDir", "Ljava/io/File;",
            "", "()Ljava/io/File;", "(Ljava/io/File;)V", "", "MAX_BUFFER_USAGE", "I", "sEnabledScopedStorage",
            "Z", "sInstance", "LOooOoO0/o000oOoO;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final ExternalStorage getInstance() {
            return ExternalStorage.getInstance();
        }

        public final void setMassiveExternalDir(@Nullable File file) {
            ExternalStorage.setMassiveExternalDir(file);
        }

        @JvmStatic
        public final void setEnabledScopedStorage(boolean enabled) {
            ExternalStorage.setEnabledScopedStorage(enabled);
        }

        @Nullable
        public final File getMassiveExternalDir() {
            return ExternalStorage.getMassiveExternalDir();
        }

        // Kotlin-style synthetic constructor; the marker is ignored and construction goes to the
        // no-argument constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
