/*
 * Keeps the space's installed packages in memory, keyed by package name, and answers
 * platform-style queries about them. ensureLoaded fills the map from the package folders the first
 * time a query or install needs it, and only once the host's context is known; until then it
 * retries on each call. Installs parse and copy the APK outside the lock, then put the record into
 * the map under the object's monitor, which guards every read and write of the map. Component
 * lookups and intent resolution walk the records' component lists, matching explicit class names
 * or the parsed intent filters.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core2.AppContextHolder;
import app.filter.FileProvider2;
import app.filter.HookObserver;
import app.hiddenapi.FileOps;
import app.log.AppLog;
import app.storage2.DataDirManager;
import info.shared.constants.FileNameConstants;
import info.shared.constants.PackageSuffixes;

/**
 * The packages installed into the space: each one's APK kept in its own folder under the space's
 * package folder (copied there, or a link to the host-installed APK when installed as a source),
 * its parsed package and component filters, and its users (the data folders DataDirManager keeps
 * for it). The folders are the store: the registry is read back from them on first use.
 */
public final class PackageRegistry {

    /**
     * Results of installSync and installLocal, where only INSTALL_OK is positive. A null path or
     * an APK that cannot be parsed gives INSTALL_INVALID_APK, and a failed copy gives
     * INSTALL_COPY_FAILED. A package the device does not know gives INSTALL_NOT_FOUND, and an
     * exception during install gives INSTALL_FAILED.
     */
    public static final int INSTALL_OK = 1;
    public static final int INSTALL_FAILED = -1;
    public static final int INSTALL_INVALID_APK = -2;
    public static final int INSTALL_COPY_FAILED = -3;
    public static final int INSTALL_NOT_FOUND = -4;

    /** In an app's package folder when it runs from the host-installed APK: the APK's path. */
    private static final String SOURCE_LINK = "source";
    /**
     * Name of the file in a package folder that holds the text given to setPkgSigs; ensureLoaded
     * reads it back into Record.signatures.
     */
    private static final String SIGNATURES = "signatures";

    /**
     * Asks getPackageArchiveInfo for the four component arrays, their meta data and the
     * permissions; the component arrays become each record's Component lists.
     */
    private static final int PARSE_FLAGS = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
            | PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA
            | PackageManager.GET_PERMISSIONS;

    public static final PackageRegistry INSTANCE = new PackageRegistry();

    /**
     * getInstance, get and Companion.getInstance all return the same INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public PackageRegistry getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A component's parsed info together with the intent filters the platform parser found for it.
     * The list stays empty when that parser failed, and query then matches the component only by
     * explicit class name.
     */
    private static final class Component {
        final ComponentInfo info;
        final List<IntentFilter> filters = new ArrayList<>();

        Component(ComponentInfo info) {
            this.info = info;
        }
    }

    /**
     * Everything held for one installed package. apkPath is either the copy in the package folder
     * or the host-installed APK, and asSource tells which. componentStates holds what
     * setComponentState stored and is kept only in memory, never written to the folder.
     */
    private static final class Record {
        PackageInfo info;
        String apkPath;
        boolean asSource;
        boolean is32bit;
        String signatures;
        final List<Component> activities = new ArrayList<>();
        final List<Component> services = new ArrayList<>();
        final List<Component> providers = new ArrayList<>();
        final List<Component> receivers = new ArrayList<>();
        final Map<ComponentName, Integer> componentStates = new HashMap<>();
    }

    /**
     * Guarded by this object's monitor. As a LinkedHashMap it keeps the order in which packages
     * were first added, and a reinstall replaces the value without moving its key. Listings and
     * intent resolution therefore visit packages in a stable order.
     */
    private final Map<String, Record> packages = new LinkedHashMap<>();
    /**
     * Set once, after the first read of the folders; it never goes back to false.
     */
    private volatile boolean loaded;
    private volatile boolean installing;
    /**
     * Installs in flight, changed only through changeInstalls under the monitor; installing
     * mirrors whether it is above zero.
     */
    private int activeInstalls;

    private PackageRegistry() {
    }

    public static PackageRegistry getInstance() {
        return INSTANCE;
    }

    public static PackageRegistry get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- store

    private File getPackagesDir() {
        Context context = AppContextHolder.getInstance().getContext();
        // A null context gives ensureLoaded no store, so it returns with loaded still false and
        // tries again on the next call. Context.getDir creates the folder when it is missing.
        return context == null ? null : context.getDir(FileNameConstants.INSTANCE.getBaseDirName(), 0);
    }

    /**
     * Holds the monitor for the whole read, so a concurrent query waits for the full map instead
     * of seeing part of it.
     */
    private synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        File dir = getPackagesDir();
        if (dir == null) {
            return;
        }
        File[] folders = dir.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                // Each folder is handled on its own: an exception is logged and the loop goes on
                // with the next folder.
                try {
                    File link = new File(folder, SOURCE_LINK);
                    boolean asSource = link.exists();
                    // A folder with a source link runs from the host-installed APK whose path the
                    // link holds; otherwise the APK copied into the folder is used.
                    String apk = asSource ? readText(link) : new File(folder, FileNameConstants.INSTANCE.getPathSuffix()).getAbsolutePath();
                    Record record = parse(apk);
                    // A folder whose APK is gone or no longer parses is skipped and stays on disk.
                    if (record == null) {
                        continue;
                    }
                    record.asSource = asSource;
                    // On load, every package's application info points at the default user's data
                    // folder, whichever user it was installed for.
                    placeApplication(record, PackageSuffixes.INSTANCE.getDefaultName());
                    File sigs = new File(folder, SIGNATURES);
                    record.signatures = sigs.exists() ? readText(sigs) : null;
                    // Keyed by the parsed package name, not by the folder's name.
                    packages.put(record.info.packageName, record);
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }
            }
        }
        // Set even when listFiles gives null, so an empty space still counts as loaded;
        // FileProvider2 is told only once, after this first load.
        loaded = true;
        FileProvider2.instance.ready();
    }

    /** Whether the registry has read its store (it can once the host's context is known). */
    public boolean isInitialized() {
        ensureLoaded();
        return loaded;
    }

    /**
     * trim drops surrounding whitespace, such as a trailing newline after the path in a source
     * link.
     */
    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    private static void writeText(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Parses an APK: its package info and, where the platform's parser is at hand, its components' filters. */
    private Record parse(String apkPath) {
        PackageManager pm = AppContextHolder.getInstance().getPackageManager();
        // Null when there is no PackageManager, no path, no regular file at the path, or an
        // archive the platform cannot read as a package.
        if (pm == null || apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PARSE_FLAGS);
        if (info == null || info.packageName == null) {
            return null;
        }
        Record record = new Record();
        record.info = info;
        record.apkPath = apkPath;
        record.is32bit = hasOnly32bitLibraries(apkPath);
        addComponents(record.activities, info.activities);
        addComponents(record.services, info.services);
        addComponents(record.providers, info.providers);
        addComponents(record.receivers, info.receivers);
        // PackageInfo carries no intent filters, so the hidden PackageParser parses the APK again
        // to get them. Throwable is caught because a missing or changed parser class or method
        // surfaces as an Error, not an Exception.
        try {
            PackageParser parser = new PackageParser();
            parser.setCallback(new PackageParser.CallbackImpl(pm));
            PackageParser.Package pkg = parser.parsePackage(new File(apkPath), 0);
            for (PackageParser.Activity a : pkg.activities) {
                addFilters(record.activities, a.className, a.intents);
            }
            for (PackageParser.Service s : pkg.services) {
                addFilters(record.services, s.className, s.intents);
            }
            for (PackageParser.Provider p : pkg.providers) {
                addFilters(record.providers, p.className, p.intents);
            }
            // The parser describes receivers with its Activity type, just as the platform uses
            // ActivityInfo for them.
            for (PackageParser.Activity r : pkg.receivers) {
                addFilters(record.receivers, r.className, r.intents);
            }
        } catch (Throwable e) {
            // without the filters, components are still found by their explicit names
            AppLog.instance.logError(e);
        }
        return record;
    }

    /**
     * A null array, as for an APK with none of that kind of component, adds nothing.
     */
    private static void addComponents(List<Component> list, ComponentInfo[] infos) {
        if (infos != null) {
            for (ComponentInfo info : infos) {
                list.add(new Component(info));
            }
        }
    }

    /**
     * Matches by class name, so every Component in the list with that name receives the filters;
     * nothing is added when the parser gave null.
     */
    private static void addFilters(List<Component> list, String className, List<? extends IntentFilter> filters) {
        if (filters == null) {
            return;
        }
        for (Component component : list) {
            if (component.info.name.equals(className)) {
                component.filters.addAll(filters);
            }
        }
    }

    /**
     * True only when the APK has 32-bit native libraries and no 64-bit ones. An APK with
     * lib/armeabi-v7a/ and lib/arm64-v8a/ gives false, and one with only lib/armeabi-v7a/ gives
     * true. One with no native libraries, or that cannot be opened as a zip, gives false. The
     * lib/armeabi prefix has no slash, so it covers both armeabi and armeabi-v7a.
     */
    private static boolean hasOnly32bitLibraries(String apkPath) {
        boolean has32 = false;
        boolean has64 = false;
        try (ZipFile zip = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    has64 = true;
                } else if (name.startsWith("lib/armeabi") || name.startsWith("lib/x86/")) {
                    has32 = true;
                }
            }
        } catch (IOException e) {
            AppLog.instance.logError(e);
        }
        return has32 && !has64;
    }

    /** Points the parsed application at where it lives in the space. */
    private void placeApplication(Record record, String user) {
        // Changes the parsed ApplicationInfo in place and makes every component share that one
        // object, so later edits to it are seen by all components.
        ApplicationInfo app = record.info.applicationInfo;
        app.sourceDir = record.apkPath;
        app.publicSourceDir = record.apkPath;
        // Finds or creates the user's data folder, on the extension side when the package runs
        // there. If this gives null, the dataDir and nativeLibraryDir from parsing are kept.
        String dataDir = DataDirManager.INSTANCE.ensureDirForUser(record.info.packageName, user, isExt(record));
        if (dataDir != null) {
            app.dataDir = dataDir;
            app.nativeLibraryDir = new File(dataDir, "lib").getAbsolutePath();
        }
        for (List<Component> list : List.of(record.activities, record.services, record.providers, record.receivers)) {
            for (Component component : list) {
                component.info.applicationInfo = app;
            }
        }
    }

    /**
     * The extension side is used only when the package is 32-bit only and this process is 64-bit;
     * the same package in a 32-bit process stays on the main side.
     */
    private static boolean isExt(Record record) {
        return record.is32bit && Process.is64Bit();
    }

    // ---------------------------------------------------------------- install

    public int installSync(String apkOrSplitPath, int flag, boolean syncToExt) {
        // The int flag is not used; the default user name is passed on instead.
        return installSync(apkOrSplitPath, PackageSuffixes.INSTANCE.getDefaultName(), syncToExt);
    }

    /** Installs an APK file (or a folder holding the base APK) into the space for the given user. */
    public int installSync(String apkOrSplitPath, String userName, boolean syncToExt) {
        if (apkOrSplitPath == null) {
            return INSTALL_INVALID_APK;
        }
        File file = new File(apkOrSplitPath);
        // A folder stands for the base APK inside it; files given here are always copied into the
        // space.
        if (file.isDirectory()) {
            file = new File(file, FileNameConstants.INSTANCE.getPathSuffix());
        }
        return install(file.getAbsolutePath(), true, userName, syncToExt);
    }

    /**
     * The int flag is not used; the default user name is passed on instead.
     */
    public int installLocal(String pkgName, boolean copySource, int flag, boolean syncFlag) {
        return installLocal(pkgName, copySource, PackageSuffixes.INSTANCE.getDefaultName(), syncFlag);
    }

    /** Installs an app that is installed on the device: copies its APK, or runs it from there. */
    public int installLocal(String pkgName, boolean copySource, String userName, boolean syncFlag) {
        PackageManager pm = AppContextHolder.getInstance().getPackageManager();
        if (pm == null || pkgName == null) {
            return INSTALL_FAILED;
        }
        try {
            // Only sourceDir, the base APK, is installed; NameNotFoundException means the device
            // has no such package.
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            return install(info.sourceDir, copySource, userName, syncFlag);
        } catch (PackageManager.NameNotFoundException e) {
            return INSTALL_NOT_FOUND;
        }
    }

    /**
     * Raises the in-flight count first and lowers it in finally, so isInstalling stays true for
     * the whole install, early returns included. ensureLoaded runs before the put so that a record
     * already installed is in the map and its signatures carry over.
     */
    private int install(String apkPath, boolean copy, String userName, boolean syncToExt) {
        changeInstalls(1);
        try {
            ensureLoaded();
            Record record = parse(apkPath);
            if (record == null) {
                return INSTALL_INVALID_APK;
            }
            String pkg = record.info.packageName;
            File folder = new File(getPackagesDir(), pkg);
            folder.mkdirs();
            File link = new File(folder, SOURCE_LINK);
            if (copy) {
                File target = new File(folder, FileNameConstants.INSTANCE.getPathSuffix());
                // The copy is skipped when the source already is the target, as when reinstalling
                // from the package's own folder, so a file is never copied onto itself.
                if (!target.getAbsolutePath().equals(new File(apkPath).getAbsolutePath())
                        && !FileOps.Companion.copyFile(apkPath, target.getAbsolutePath())) {
                    return INSTALL_COPY_FAILED;
                }
                // Removing the link makes the next load use the copied APK instead of a host path
                // left from an earlier source install.
                link.delete();
                record.apkPath = target.getAbsolutePath();
            } else {
                // record.apkPath stays the host's APK path, which the link now records for the
                // next load.
                writeText(link, apkPath);
                record.asSource = true;
            }
            // Parsing and copying ran without the monitor, and only the swap into the map holds
            // it, so queries are not held up by file work.
            synchronized (this) {
                Record old = packages.get(pkg);
                if (old != null) {
                    record.signatures = old.signatures;
                }
                packages.put(pkg, record);
            }
            // Unlike a load, which always uses the default user, an install points the application
            // at the user it was installed for.
            placeApplication(record, userName);
            // The copy to the extension side runs synchronously inside the install, and its status
            // does not change the result.
            if (syncToExt) {
                syncToExt(pkg);
            }
            // Observers hear of the package only after it is in the map and placed.
            HookObserver.instance.getObserver().onPackageInfo(record.info);
            return INSTALL_OK;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return INSTALL_FAILED;
        } finally {
            changeInstalls(-1);
        }
    }

    private synchronized void changeInstalls(int delta) {
        activeInstalls += delta;
        // installing follows the count. With two overlapping installs the count goes 1, 2, 1, 0,
        // and the flag turns false only when the second install ends.
        setInstallStatus(activeInstalls > 0);
    }

    /** Removes a package from the space with all its users' data; gives its name, or null if it was not installed. */
    public String uninstallApp(String pkg) {
        // The record leaves the map under the monitor, and the folder and every user's data are
        // then deleted outside it. An unknown package returns null before anything on disk is
        // touched.
        ensureLoaded();
        Record record;
        synchronized (this) {
            record = packages.remove(pkg);
        }
        if (record == null) {
            return null;
        }
        FileOps.Companion.removeFile(new File(getPackagesDir(), pkg));
        DataDirManager.INSTANCE.deleteByName(pkg);
        return pkg;
    }

    /** Removes one user of a package (its data); the package stays for its other users. */
    public String removeAppFromUser(String pkg, String user) {
        // Not checked against the registry: the name comes back whether or not the package was
        // installed.
        DataDirManager.INSTANCE.deleteEntry(user, pkg);
        return pkg;
    }

    public String deletePackageData(String pkg, String user) {
        DataDirManager.INSTANCE.cleanSubdir(user, pkg);
        return pkg;
    }

    public List<String> getAllUsers(String pkg) {
        // A null listing gives an empty list.
        String[] names = DataDirManager.INSTANCE.listNames(pkg);
        List<String> users = new ArrayList<>();
        if (names != null) {
            Collections.addAll(users, names);
        }
        return users;
    }

    public String getNewUserNameForPkg(String pkg) {
        return DataDirManager.INSTANCE.nextUserName(pkg);
    }

    public void setInstallStatus(boolean isInstalling) {
        installing = isInstalling;
    }

    public boolean isInstalling() {
        return installing;
    }

    /**
     * Ignored for packages not in the space. A null value is written as an empty file, so after
     * the next load the record holds an empty string, not null.
     */
    public synchronized void setPkgSigs(String pkg, String sigs) {
        ensureLoaded();
        Record record = packages.get(pkg);
        if (record == null) {
            return;
        }
        record.signatures = sigs;
        try {
            writeText(new File(new File(getPackagesDir(), pkg), SIGNATURES), sigs == null ? "" : sigs);
        } catch (IOException e) {
            AppLog.instance.logError(e);
        }
    }

    /** Copies the package's data over to the extension package's side; gives the job's status. */
    public int syncToExt(String pkg) {
        // Only the default user's data is copied. Equal source and target paths mean there is
        // nothing to copy, and the job counts as done without being registered.
        String from = DataDirManager.INSTANCE.getFilePath(pkg, PackageSuffixes.INSTANCE.getDefaultName(), false);
        String to = DataDirManager.INSTANCE.getFilePath(pkg, PackageSuffixes.INSTANCE.getDefaultName(), true);
        if (from == null || to == null) {
            return JobRegistry.STATUS_FAILED;
        }
        if (from.equals(to)) {
            return JobRegistry.STATUS_DONE;
        }
        JobRegistry jobs = JobRegistry.getInstance();
        // The job is registered under the target path while the copy runs, so JobRegistry refuses
        // to clear or remove that path or anything below it until the copy ends.
        jobs.setStatus(to, JobRegistry.STATUS_RUNNING);
        boolean done = copyTree(new File(from), new File(to));
        jobs.setStatus(to, done ? JobRegistry.STATUS_DONE : JobRegistry.STATUS_FAILED);
        return jobs.getStatus(to);
    }

    /**
     * Copies folders recursively. A failure in one child is remembered, but the other children are
     * still copied, and the result is true only if no copy failed.
     */
    private static boolean copyTree(File from, File to) {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            boolean ok = true;
            if (children != null) {
                for (File child : children) {
                    ok &= copyTree(child, new File(to, child.getName()));
                }
            }
            return ok;
        }
        // A source file that vanished during the walk counts as copied; otherwise the result is
        // that of FileOps' copy.
        return !from.exists() || FileOps.Companion.copyFile(from.getAbsolutePath(), to.getAbsolutePath());
    }

    // ---------------------------------------------------------------- queries

    public boolean isAllAppsReady() {
        // True only once the store has been read and no install is in flight.
        ensureLoaded();
        return loaded && !installing;
    }

    /** The registry runs in this process: it is there once the host's context is. */
    public PackageRegistry getService() {
        // Null until the host's context is known, so isServiceAlive follows the context.
        return AppContextHolder.getInstance().getContext() == null ? null : this;
    }

    public boolean isServiceAlive() {
        return getService() != null;
    }

    public synchronized boolean isPackageRegistered(String pkg) {
        ensureLoaded();
        // A null name never counts as registered.
        return pkg != null && packages.containsKey(pkg);
    }

    public synchronized boolean isAppInstalledAsSource(String pkg) {
        ensureLoaded();
        Record record = packages.get(pkg);
        return record != null && record.asSource;
    }

    public synchronized boolean isExtProcess(String pkg) {
        ensureLoaded();
        Record record = packages.get(pkg);
        return record != null && isExt(record);
    }

    public synchronized boolean is32bitPackage(String pkg) {
        ensureLoaded();
        Record record = packages.get(pkg);
        return record != null && record.is32bit;
    }

    public synchronized List<PackageInfo> getInstalledApps() {
        ensureLoaded();
        List<PackageInfo> list = new ArrayList<>();
        for (Record record : packages.values()) {
            list.add(record.info);
        }
        return list;
    }

    /** The package's info once per user it is installed for, each pointing at that user's data. */
    public synchronized List<PackageInfo> getInstalledAppsByName(String pkg) {
        // Builds a fresh PackageInfo for each user, copying only the name, the versions and the
        // application info; components are not included.
        ensureLoaded();
        List<PackageInfo> list = new ArrayList<>();
        Record record = packages.get(pkg);
        if (record == null) {
            return list;
        }
        for (String user : getAllUsers(pkg)) {
            PackageInfo info = new PackageInfo();
            info.packageName = record.info.packageName;
            info.versionName = record.info.versionName;
            info.setLongVersionCode(record.info.getLongVersionCode());
            // The application info is copied so that each user's dataDir can differ without
            // touching the record's shared object. A user whose path is unknown gets a null
            // dataDir.
            info.applicationInfo = new ApplicationInfo(record.info.applicationInfo);
            info.applicationInfo.dataDir = DataDirManager.INSTANCE.getFilePath(pkg, user, isExt(record));
            list.add(info);
        }
        return list;
    }

    public synchronized PackageInfo getPackageInfo(String pkg, int flags) {
        ensureLoaded();
        Record record = packages.get(pkg);
        // Returns the record's own PackageInfo, not a copy; flags are not used.
        return record == null ? null : record.info;
    }

    public synchronized ApplicationInfo getApplicationInfo(String pkg, int flags) {
        ensureLoaded();
        Record record = packages.get(pkg);
        return record == null ? null : record.info.applicationInfo;
    }

    /**
     * A linear scan of the package's activities by class name, and the service, receiver and
     * provider lookups work the same way. flags is not used, and a null name gives null.
     */
    public synchronized ActivityInfo getActivityInfo(ComponentName name, int flags) {
        ensureLoaded();
        Record record = name == null ? null : packages.get(name.getPackageName());
        if (record != null) {
            for (Component component : record.activities) {
                if (component.info.name.equals(name.getClassName())) {
                    return (ActivityInfo) component.info;
                }
            }
        }
        return null;
    }

    public synchronized ServiceInfo getServiceInfo(ComponentName name, int flags) {
        ensureLoaded();
        Record record = name == null ? null : packages.get(name.getPackageName());
        if (record != null) {
            for (Component component : record.services) {
                if (component.info.name.equals(name.getClassName())) {
                    return (ServiceInfo) component.info;
                }
            }
        }
        return null;
    }

    /** Points the package's components at its changed application info. */
    public synchronized void updateApplicationInfo(ApplicationInfo app) {
        // Replaces the record's application info and repoints every component at it, keeping the
        // single shared object that placeApplication sets up. A null info or an unknown package is
        // ignored.
        ensureLoaded();
        Record record = app == null ? null : packages.get(app.packageName);
        if (record == null) {
            return;
        }
        record.info.applicationInfo = app;
        for (List<Component> list : List.of(record.activities, record.services, record.providers, record.receivers)) {
            for (Component component : list) {
                component.info.applicationInfo = app;
            }
        }
    }

    public synchronized ActivityInfo getReceiverInfo(ComponentName name, int flags) {
        ensureLoaded();
        Record record = name == null ? null : packages.get(name.getPackageName());
        if (record != null) {
            for (Component component : record.receivers) {
                if (component.info.name.equals(name.getClassName())) {
                    return (ActivityInfo) component.info;
                }
            }
        }
        return null;
    }

    public synchronized ProviderInfo getProviderInfo(ComponentName name, int flags) {
        ensureLoaded();
        Record record = name == null ? null : packages.get(name.getPackageName());
        if (record != null) {
            for (Component component : record.providers) {
                if (component.info.name.equals(name.getClassName())) {
                    return (ProviderInfo) component.info;
                }
            }
        }
        return null;
    }

    /** The provider of an installed package that serves the authority (one of its ';'-separated authorities). */
    public synchronized ProviderInfo resolveContentProvider(String authority) {
        // Packages are searched in map order, and the first match wins. With authorities
        // "a.b;a.c", the request "a.c" matches the second part, while a partial string such as "a"
        // matches neither.
        ensureLoaded();
        if (authority == null) {
            return null;
        }
        for (Record record : packages.values()) {
            for (Component component : record.providers) {
                String authorities = ((ProviderInfo) component.info).authority;
                if (authorities != null) {
                    for (String one : authorities.split(";")) {
                        if (one.equals(authority)) {
                            return (ProviderInfo) component.info;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** 1 enabled, 2 disabled (as set for the component), 0 as its manifest says. */
    public synchronized int getComponentState(ComponentName name) {
        // A missing package and an unset component both give COMPONENT_ENABLED_STATE_DEFAULT.
        ensureLoaded();
        Record record = packages.get(name.getPackageName());
        Integer state = record == null ? null : record.componentStates.get(name);
        return state == null ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : state;
    }

    /**
     * The value is stored as given, without checking it against the platform's state constants; an
     * unknown package is ignored.
     */
    public synchronized void setComponentState(ComponentName name, int state) {
        ensureLoaded();
        Record record = name == null ? null : packages.get(name.getPackageName());
        if (record != null) {
            record.componentStates.put(name, state);
        }
    }

    /** The launcher activity of the package the intent names. */
    public synchronized ActivityInfo resolveLaunchActivity(Intent intent) {
        ensureLoaded();
        // The package comes from the intent's component when it has one; otherwise it comes from
        // the intent's package.
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        Record record = packages.get(pkg);
        if (record == null) {
            return null;
        }
        // This intent has no component, so query matches it against the activities' filters rather
        // than by class name.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> list = query(record.activities, main, null, 0, 0);
        if (!list.isEmpty()) {
            return list.get(0).activityInfo;
        }
        // With no MAIN and LAUNCHER match, the first activity in manifest order is used, which
        // also covers packages whose filters could not be parsed.
        return record.activities.isEmpty() ? null : (ActivityInfo) record.activities.get(0).info;
    }

    /** The activity an intent starts inside the space, or null. */
    public ActivityInfo resolveActivityInfo(Intent intent) {
        // The first match wins, in map order and then in the package's activity order.
        List<ResolveInfo> list = queryActivities(intent, intent.getType(), 0);
        return list.isEmpty() ? null : list.get(0).activityInfo;
    }

    public List<ResolveInfo> queryActivities(Intent intent, String resolvedType, int flags) {
        return queryAll(0, intent, resolvedType, flags);
    }

    public List<ResolveInfo> queryServices(Intent intent, String resolvedType, int flags) {
        return queryAll(1, intent, resolvedType, flags);
    }

    /** The service an intent binds inside the space, or null. */
    public ServiceInfo resolveServiceInfo(Intent intent) {
        List<ResolveInfo> list = queryServices(intent, intent.getType(), 0);
        return list.isEmpty() ? null : list.get(0).serviceInfo;
    }

    public List<ResolveInfo> queryProviders(Intent intent, String resolvedType, int flags) {
        return queryAll(2, intent, resolvedType, flags);
    }

    public List<ResolveInfo> queryReceivers(Intent intent, String resolvedType, int flags) {
        return queryAll(3, intent, resolvedType, flags);
    }

    /**
     * kind picks the list: 0 activities, 1 services, 2 providers and any other value receivers.
     * When the intent names a package, only that record is searched; otherwise every package adds
     * its matches.
     */
    private synchronized List<ResolveInfo> queryAll(int kind, Intent intent, String resolvedType, int flags) {
        ensureLoaded();
        List<ResolveInfo> result = new ArrayList<>();
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        for (Record record : packages.values()) {
            if (pkg != null && !pkg.equals(record.info.packageName)) {
                continue;
            }
            List<Component> list = kind == 0 ? record.activities : kind == 1 ? record.services : kind == 2 ? record.providers : record.receivers;
            result.addAll(query(list, intent, resolvedType, flags, kind));
        }
        return result;
    }

    /**
     * An explicit component matches by class name alone and is reported with MATCH_CATEGORY_EMPTY
     * and no filter, since queryAll already narrowed the package. Otherwise the first of the
     * component's filters with a non-negative match result is used, and later filters are skipped.
     * flags is not used.
     */
    private static List<ResolveInfo> query(List<Component> list, Intent intent, String resolvedType, int flags, int kind) {
        List<ResolveInfo> result = new ArrayList<>();
        ComponentName explicit = intent.getComponent();
        for (Component component : list) {
            int match = 0;
            IntentFilter matched = null;
            if (explicit != null) {
                if (!explicit.getClassName().equals(component.info.name)) {
                    continue;
                }
                match = IntentFilter.MATCH_CATEGORY_EMPTY;
            } else {
                for (IntentFilter filter : component.filters) {
                    // IntentFilter.match returns a negative code when the action, type, scheme,
                    // data or categories fail. The last argument only labels log output.
                    int m = filter.match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(), "PackageRegistry");
                    if (m >= 0) {
                        match = m;
                        matched = filter;
                        break;
                    }
                }
                if (matched == null) {
                    continue;
                }
            }
            ResolveInfo info = new ResolveInfo();
            info.match = match;
            info.filter = matched;
            // Kinds 0 and 3 both fill activityInfo, since receivers are described by ActivityInfo.
            if (kind == 1) {
                info.serviceInfo = (ServiceInfo) component.info;
            } else if (kind == 2) {
                info.providerInfo = (ProviderInfo) component.info;
            } else {
                info.activityInfo = (ActivityInfo) component.info;
            }
            result.add(info);
        }
        return result;
    }
}
