/*
 * Manages a per-package data tree under an app-private directory: it resolves, creates, lists and
 * empties directories named by package and user, and announces deletions by broadcast. Paths come
 * from StorageResolver applied to a base directory, which getBaseDir takes from the dataDir
 * override or from the app's private dir via AppContextHolder, while buildBasePath can rewrite
 * that dir to the external package's variant. The static dataDir and context fields are shared by
 * all callers through INSTANCE, so they affect later calls only once set. Deletion methods first
 * run checkAccess or checkAccessPath on the target, which log an error when the registries
 * disallow it, and exceptions are logged and turned into null or a no-op instead of being thrown.
 */
package app.storage2;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.dx.stock.OooO00o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

import app.hiddenapi.FileOps;
import app.hook2.ExternalStorage;
import app.log.AppLog;
import app.core.JobRegistry;
import app.core.PackageRegistry;
import app.core2.AppContextHolder;
import strings.StringDecoder;
import info.AppInfo;
import info.shared.constants.BroadcastActions;
import info.shared.constants.FileNameConstants;
import info.shared.constants.PackageSuffixes;

/**
 * Single shared instance; all state lives in static fields, so every caller sees the same override
 * directory and bound context.
 */
@Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/Oooo0;",
        "", "Landroid/content/Context;", "sContext", "", "", "Ljava/io/File;", "", "", "isExt",
        "allDataPath", "", "fozaInnerPackageName", "", "userName", "", "pkgName", "filePath", "",
        "fozaPath", "", "", "(Ljava/lang/String;)[Ljava/lang/String;", "xUserName", "massivePath",
        "Ljava/io/File;", "()Ljava/io/File;", "(Ljava/io/File;)V", "currentContext", "Landroid/content/Context;",
        "()Landroid/content/Context;", "(Landroid/content/Context;)V", "<init>", "()V", "core_release"}, k = 1, mv = {1,
        6, 0})
@SuppressLint("StaticFieldLeak")
public final class DataDirManager {
    // Override for the base directory: when non-null, getBaseDir returns it unchanged, though
    // buildBasePath does not consult it.
    @org.jetbrains.annotations.Nullable
    public static File dataDir;
    // Written by setContext and bindContext alike. The resolving methods use it only as a non-null
    // gate in place of the holder's context; their paths still come from getBaseDir, and
    // broadcasts use the holder's context.
    @org.jetbrains.annotations.Nullable
    public static Context context;
    @org.jetbrains.annotations.NotNull
    public static final DataDirManager INSTANCE = new DataDirManager();

    // Returns the app-private dir from the holder's context. With z set, it returns that absolute
    // path with every case-sensitive occurrence of the main package name plus a decoded suffix
    // replaced by the external package name plus a decoded suffix.
    @org.jetbrains.annotations.Nullable
    public final File buildBasePath(boolean z) {
        try {
            AppContextHolder.Companion holder = AppContextHolder.Companion;
            Context context2 = holder.getInstance().getContext();
            File file;
            if (context2 == null) {
                file = null;
            } else {
                file = context2.getDir(FileNameConstants.INSTANCE.getDirName(), 0);
            }
            // Without z this is the final path; with z it is recomputed below.
            String path = file == null ? null : file.getAbsolutePath();
            if (z) {
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath != null) {
                        AppInfo mainInfo = holder.getInstance().getAppInfo();
                        String mainName = Intrinsics.stringPlus(mainInfo == null ? null : mainInfo.getMainPackageName(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String oldValue = mainName == null ? "" : mainName;
                        AppInfo extInfo = holder.getInstance().getAppInfo();
                        String extName = Intrinsics.stringPlus(extInfo == null ? null : extInfo.getExtPackageName(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        path = StringsKt.replace(absolutePath, oldValue, extName == null ? "" : extName, false);
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }
            }
            // If the context or path was null, path stays null, and new File(null) throws
            // NullPointerException, which the catch logs and turns into a null result.
            return new File(path);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Picks the next free numeric name among the entries under str. Non-numeric names are ignored,
    // and with two or more numbers the lowest gap is filled. E.g. entries 0, 1, 3 sort to [0,1,3]:
    // 1-0 is 1, so no gap; then 3-1 is 2, so it returns "2". Entries 0 and 1 return "2" from the
    // last-pair check.
    @org.jetbrains.annotations.Nullable
    public final String nextUserName(@org.jetbrains.annotations.Nullable String str) {
        if (str == null) {
            return null;
        }
        String[] names = listNames(str);
        if (names != null) {
            ArrayList<Integer> list = new ArrayList<>();
            int length = names.length;
            int i = 0;
            while (i < length) {
                String name = names[i];
                i++;
                // toIntOrNull filters out non-numeric names first, so parseInt cannot throw here.
                if ((name == null ? null : StringsKt.toIntOrNull(name)) != null) {
                    list.add(Integer.valueOf(Integer.parseInt(name)));
                }
            }
            // Sorted ascending: the first gap, or the number after the highest, is the next free one
            if (list.size() > 1) {
                if (list.size() > 1) {
                    CollectionsKt.sortWith(list, (first, second) -> Integer.compare(first, second));
                }
                int last = list.size() - 1;
                int next;
                for (int index = 0; index < last; index = next) {
                    next = index + 1;
                    int intValue = ((Number) list.get(next)).intValue();
                    Object current = list.get(index);
                    Intrinsics.checkNotNullExpressionValue(current,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // A difference above 1 means the value just after the one at index is unused.
                    if (intValue - ((Number) current).intValue() > 1) {
                        return "" + (((Number) list.get(index)).intValue() + 1);
                    }
                    // Reaching the last pair with no gap returns one past the highest number.
                    if (next == list.size() - 1) {
                        return "" + (((Number) list.get(next)).intValue() + 1);
                    }
                }
            }
            // A lone 0 gets its own decoded result. A lone other number, no numbers at all, or a
            // missing directory falls through to the decoded default below.
            if (list.size() == 1) {
                Integer integer = list.get(0);
                if (integer != null && integer.intValue() == 0) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Resolves str and str2 under the base path and returns the absolute path. The external
    // variant of the base is used only when z is set and the app has no shared user id. Missing
    // AppInfo makes checkNotNull throw, which is logged and yields null.
    @org.jetbrains.annotations.Nullable
    public final String getFilePath(@org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2, boolean z) {
        String noPath = null;
        try {
            AppInfo info = AppContextHolder.Companion.getInstance().getAppInfo();
            Intrinsics.checkNotNull(info);
            boolean hasSharedUserId = info.hasSharedUserId();
            File file = StorageResolver.Companion.getInstance().resolve(buildBasePath(z && !hasSharedUserId), str, str2);
            return file != null ? file.getAbsolutePath() : noPath;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Empties every first-level folder of the base dir, deleting each folder's children but
    // keeping the folder itself. checkAccess gets an empty package name, which checkAccess always
    // treats as managed.
    public final void clearAll() {
        try {
            File baseDir = getBaseDir();
            if (baseDir != null) {
                File[] files = baseDir.listFiles();
                if (files != null) {
                    int length = files.length;
                    int i = 0;
                    while (i < length) {
                        File folder = files[i];
                        i++;
                        String absolutePath = folder.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        checkAccess("", absolutePath);
                        // For a plain file listFiles returns null, the check below throws, and the
                        // outer catch ends the whole sweep, leaving later folders untouched.
                        File[] children = folder.listFiles();
                        Intrinsics.checkNotNullExpressionValue(children, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int length2 = children.length;
                        int i2 = 0;
                        while (i2 < length2) {
                            File child = children[i2];
                            i2++;
                            // Directories go through the recursive delete; plain files go through
                            // deleteFile.
                            if (child.isDirectory()) {
                                FileOps.Companion.deleteDirectory(child);
                                continue;
                            }
                            FileOps.Companion.deleteFile(child);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Same effect as bindContext: replaces the shared context, including with null.
    public final void setContext(@org.jetbrains.annotations.Nullable Context context2) {
        context = context2;
    }

    // Works two levels down: for each entry of file it deletes that entry's children, so file and
    // its direct subfolders remain. A null listing (file missing or not a directory) does nothing.
    // A plain file among the entries throws at the inner check, and the catch ends the loop.
    public final void clearDirectory(@org.jetbrains.annotations.NotNull File file) {
        Intrinsics.checkNotNullParameter(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    File file2 = listFiles[i];
                    i++;
                    File[] listFiles2 = file2.listFiles();
                    Intrinsics.checkNotNullExpressionValue(listFiles2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int length2 = listFiles2.length;
                    int i2 = 0;
                    while (i2 < length2) {
                        File file3 = listFiles2[i2];
                        i2++;
                        if (file3.isDirectory()) {
                            FileOps.Companion.deleteDirectory(file3);
                            continue;
                        }
                        FileOps.Companion.deleteFile(file3);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Removes the entry for package str2 and name str from the base tree, then the matching
    // directory found by ExternalStorage, and then broadcasts the change. The broadcast goes out
    // even if neither location existed. A null in either argument makes the call a no-op.
    public final void deleteEntry(@org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2) {
        if (str2 != null && str != null) {
            try {
                File file = StorageResolver.Companion.getInstance().resolve(getBaseDir(), str2, str);
                if (file == null) {
                    file = null;
                }
                if (file != null && file.exists()) {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    checkAccessPath(str2, absolutePath);
                    FileOps.Companion.removeFile(file);
                }
                // Runs even when the internal entry was absent, so an external directory can be
                // removed on its own.
                File findDirectory = ExternalStorage.Companion.getInstance().findDirectory(str2, str);
                if (findDirectory != null && findDirectory.exists()) {
                    String absolutePath2 = findDirectory.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath2,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    checkAccessPath(str2, absolutePath2);
                    FileOps.Companion.removeFile(findDirectory);
                }
                sendUpdateBroadcast(str, str2);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    @org.jetbrains.annotations.Nullable
    public final Context getContext() {
        return context;
    }

    // Resolves base/str/str2 and returns its absolute path, creating it with mode 493 when absent.
    // 493 is octal 0755: rwx for the owner and r-x for group and others. A null str2 becomes the
    // default name from PackageSuffixes.
    @org.jetbrains.annotations.Nullable
    public final String ensureDir(@org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2) {
        if (str == null) {
            return null;
        }
        if (str2 == null) {
            str2 = PackageSuffixes.INSTANCE.getDefaultName();
        }
        try {
            Context appContext = AppContextHolder.Companion.getInstance().getContext();
            Context context2 = context;
            // The bound context wins over the holder's, but either one only has to be non-null;
            // the directory itself comes from getBaseDir.
            if (context2 != null) {
                appContext = context2;
            }
            if (appContext == null) {
                return null;
            }
            File dir = StorageResolver.Companion.getInstance().resolve(getBaseDir(), str, str2);
            if (dir == null) {
                return null;
            }
            // If mkdirs fails or chmod throws, the path is still returned below, even though the
            // directory may not exist.
            if (!dir.exists()) {
                dir.mkdirs();
                try {
                    if (dir.exists()) {
                        FileOps.Companion.chmod(dir, 493);
                        return dir.getAbsolutePath();
                    }
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }
            return dir.getAbsolutePath();
        } catch (Exception e2) {
            AppLog.instance.logError(e2);
            return null;
        }
    }

    // Same as ensureDir except that the base comes from buildBasePath(z), so z selects the
    // external package's variant and the dataDir override is not consulted.
    @org.jetbrains.annotations.Nullable
    public final String ensureDirForUser(@org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2, boolean z) {
        if (str == null) {
            return null;
        }
        if (str2 == null) {
            str2 = PackageSuffixes.INSTANCE.getDefaultName();
        }
        try {
            Context appContext = AppContextHolder.Companion.getInstance().getContext();
            Context context2 = context;
            if (context2 != null) {
                appContext = context2;
            }
            if (appContext == null) {
                return null;
            }
            File dir = StorageResolver.Companion.getInstance().resolve(buildBasePath(z), str, str2);
            if (dir == null) {
                return null;
            }
            if (!dir.exists()) {
                dir.mkdirs();
                try {
                    if (dir.exists()) {
                        FileOps.Companion.chmod(dir, 493);
                        return dir.getAbsolutePath();
                    }
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }
            return dir.getAbsolutePath();
        } catch (Exception e2) {
            AppLog.instance.logError(e2);
            return null;
        }
    }

    public final void bindContext(@org.jetbrains.annotations.Nullable Context context2) {
        context = context2;
    }

    // Passing null brings back the default base from the holder's context.
    public final void setDataDir(@org.jetbrains.annotations.Nullable File file) {
        dataDir = file;
    }

    // Returns the bare entry names in base/str. It returns null when str, both contexts or the
    // directory is missing, and an empty array when the directory is empty or cannot be listed.
    @org.jetbrains.annotations.Nullable
    public final String[] listNames(@org.jetbrains.annotations.Nullable String str) {
        if (str == null) {
            return null;
        }
        try {
            Context appContext = AppContextHolder.Companion.getInstance().getContext();
            Context context2 = context;
            if (context2 != null) {
                appContext = context2;
            }
            if (appContext == null) {
                return null;
            }
            File dir = StorageResolver.Companion.getInstance().resolve(getBaseDir(), str);
            if (dir == null) {
                return null;
            }
            if (!dir.exists()) {
                return null;
            }
            File[] listFiles = dir.listFiles();
            ArrayList<String> arrayList = new ArrayList<>();
            if (!(listFiles == null || listFiles.length == 0)) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    arrayList.add(listFiles[i].getName());
                    i++;
                }
            }
            return (String[]) arrayList.toArray(new String[0]);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // The dataDir override takes precedence. Otherwise Context.getDir with mode 0 (private)
    // returns the app directory, creating it if needed.
    @org.jetbrains.annotations.Nullable
    public final File getBaseDir() {
        try {
            File file = dataDir;
            File file2 = null;
            if (file != null) {
                return file;
            }
            Context appContext = AppContextHolder.Companion.getInstance().getContext();
            if (appContext != null) {
                file2 = appContext.getDir(FileNameConstants.INSTANCE.getDirName(), 0);
            }
            return file2;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    // Builds an intent whose data is a decoded prefix followed by str2; stringPlus appends a null
    // str2 as the text null. It sets the update action and carries str as an extra, then logs the
    // intent. The intent is sent through the holder's context, not the bound one, and nothing is
    // sent when the holder has no context.
    public final void sendUpdateBroadcast(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.Nullable String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent();
        intent.setData(Uri.parse(Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), str2)));
        intent.setAction(BroadcastActions.INSTANCE.getUpdateAction());
        Context appContext = AppContextHolder.Companion.getInstance().getContext();
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                str);
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), intent));
        if (appContext != null) {
            appContext.sendBroadcast(intent);
        }
    }

    // Same rules as listNames, but returns absolute paths instead of bare names.
    @org.jetbrains.annotations.Nullable
    public final String[] listPaths(@org.jetbrains.annotations.Nullable String str) {
        if (str == null) {
            return null;
        }
        try {
            Context appContext = AppContextHolder.Companion.getInstance().getContext();
            Context context2 = context;
            if (context2 != null) {
                appContext = context2;
            }
            if (appContext == null) {
                return null;
            }
            File dir = StorageResolver.Companion.getInstance().resolve(getBaseDir(), str);
            if (dir == null) {
                return null;
            }
            if (!dir.exists()) {
                return null;
            }
            File[] listFiles = dir.listFiles();
            ArrayList<String> arrayList = new ArrayList<>();
            if (!(listFiles == null || listFiles.length == 0)) {
                int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    arrayList.add(listFiles[i].getAbsolutePath());
                    i++;
                }
            }
            return (String[]) arrayList.toArray(new String[0]);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return null;
        }
    }

    @org.jetbrains.annotations.Nullable
    public final File getDataDir() {
        return dataDir;
    }

    // Returns the text before the first separator, or the default name for null, empty or
    // leading-separator input. E.g. a/b gives a, while /a splits into an empty first part and
    // gives the default.
    @org.jetbrains.annotations.NotNull
    public final String getFirstSegment(@org.jetbrains.annotations.Nullable String path) {
        if (path != null && !TextUtils.isEmpty(path)) {
            try {
                String segment = (String) CollectionsKt.first(StringsKt.split(path, new char[]{File.separatorChar}, false, 0));
                return TextUtils.isEmpty(segment) ? PackageSuffixes.INSTANCE.getDefaultName() : segment;
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
        return PackageSuffixes.INSTANCE.getDefaultName();
    }

    // Returns false and logs when str is empty or registered, AppInfo reports no shared user id,
    // and JobRegistry does not allow clearing str2. A missing AppInfo gives a null flag that never
    // equals FALSE, so the result is then true.
    public final boolean checkAccess(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean managed = str.equals("") ? true : PackageRegistry.INSTANCE.getInstance().isPackageRegistered(str);
        AppInfo info = AppContextHolder.Companion.getInstance().getAppInfo();
        Boolean shared = info == null ? null : Boolean.valueOf(info.hasSharedUserId());
        if (managed && Intrinsics.areEqual(shared, Boolean.FALSE) && !JobRegistry.INSTANCE.getInstance().allowsClear(str2)) {
            AppLog.Logger log = AppLog.instance;
            StringBuilder builder = new StringBuilder();
            log.logErrorMessage(OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, str2)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            return false;
        }
        return true;
    }

    // Deletes everything inside base/str2/str but keeps that directory. It is a no-op when either
    // argument is null or the directory is absent.
    public final void cleanSubdir(@org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2) {
        if (str2 != null && str != null) {
            try {
                StorageResolver provider = StorageResolver.Companion.getInstance();
                File baseDir = getBaseDir();
                String[] parts = new String[2];
                int i = 0;
                parts[0] = str2;
                parts[1] = str;
                // parts holds str2 then str, the same order that deleteEntry resolves.
                File parentFile = provider.resolve(baseDir, parts);
                if (parentFile == null) {
                    parentFile = null;
                }
                if (parentFile != null && parentFile.exists()) {
                    String absolutePath = parentFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    checkAccess(str2, absolutePath);
                    File[] listFiles = parentFile.listFiles();
                    // Nothing is deleted when the directory cannot be listed.
                    if (listFiles == null) {
                        return;
                    }
                    int length = listFiles.length;
                    while (i < length) {
                        File file = listFiles[i];
                        i++;
                        if (file.isDirectory()) {
                            FileOps.Companion.deleteDirectory(file);
                            continue;
                        }
                        FileOps.Companion.deleteFile(file);
                    }
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
    }

    // Removes each top-level entry of the base dir whose name equals str exactly, passing str as
    // the package name to checkAccessPath.
    public final void deleteByName(@org.jetbrains.annotations.Nullable String str) {
        if (str == null) {
            return;
        }
        try {
            File baseDir = getBaseDir();
            File[] files;
            if (baseDir == null) {
                files = null;
            } else {
                files = baseDir.listFiles();
            }
            if (files == null) {
                return;
            }
            int length = files.length;
            int i = 0;
            while (i < length) {
                File item = files[i];
                i++;
                if (item.getName().equals(str)) {
                    DataDirManager dataDirManager = INSTANCE;
                    String absolutePath = item.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dataDirManager.checkAccessPath(str, absolutePath);
                    FileOps.Companion fileOps = FileOps.Companion;
                    Intrinsics.checkNotNullExpressionValue(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fileOps.removeFile(item);
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Same test as checkAccess, but with no empty-name shortcut, and it asks JobRegistry about
    // allowsRemove instead of allowsClear.
    public final boolean checkAccessPath(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean managed = PackageRegistry.INSTANCE.getInstance().isPackageRegistered(str);
        AppInfo info = AppContextHolder.Companion.getInstance().getAppInfo();
        Boolean shared = info == null ? null : Boolean.valueOf(info.hasSharedUserId());
        if (managed && Intrinsics.areEqual(shared, Boolean.FALSE) && !JobRegistry.INSTANCE.getInstance().allowsRemove(str2)) {
            AppLog.Logger log = AppLog.instance;
            StringBuilder builder = new StringBuilder();
            log.logErrorMessage(OooO00o.OooO00o(new byte[]{}, new byte[]{}, builder, str2)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            return false;
        }
        return true;
    }
}
