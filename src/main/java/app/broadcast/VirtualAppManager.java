package app.broadcast;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.bradaro.Data.UserSpaceItemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core.PackageRegistry;
import app.core2.AppContextHolder;
import app.log.AppLog;
import app.storage2.DataDirManager;
import info.shared.constants.FileNameConstants;

/**
 * The space's package manager behind ScalePackageObserver's binder: installs, queries and states
 * of the packages the space holds (kept by PackageRegistry), their users' folders, the packages
 * hidden from the grid and the entries of the user's space.
 */
public final class VirtualAppManager {

    public static final Holder holder = new Holder();

    private static final VirtualAppManager INSTANCE = new VirtualAppManager();

    public static final class Holder {
        private Holder() {
        }

        public VirtualAppManager getInstance() {
            return INSTANCE;
        }
    }

    private final Set<String> hiddenPackages = new HashSet<>();
    private final Map<String, UserSpaceItemInfo> userSpaceItems = new LinkedHashMap<>();
    private volatile boolean started;

    private VirtualAppManager() {
    }

    private static PackageRegistry registry() {
        return PackageRegistry.get();
    }

    // ---------------------------------------------------------------- state

    /** Reads the space's packages in on the background executor; started once they are. */
    public void startupAsync() {
        AppContextHolder.Companion.getInstance().getExecutor().execute(() -> setStarted(registry().isInitialized()));
    }

    public boolean isInitialized() {
        return registry().isInitialized();
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }

    // ---------------------------------------------------------------- install

    public int installFromFile(String apkPath, int flags, boolean syncToExt) {
        return registry().installSync(apkPath, flags, syncToExt);
    }

    public int installFromFileWithSuffix(String userName, String apkPath, boolean syncToExt) {
        return registry().installSync(apkPath, userName, syncToExt);
    }

    /** Installs an app the device has installed, for the given user. */
    public int installPackage(String packageName, String userName, boolean copySource, boolean syncFlag) {
        return registry().installLocal(packageName, copySource, userName, syncFlag);
    }

    public int installFromSystem(String packageName, boolean copySource, int flag, boolean syncFlag) {
        return registry().installLocal(packageName, copySource, flag, syncFlag);
    }

    /** The entry of the user's space that a package had (an app added there runs from the phone's copy). */
    public synchronized void deleteInstalledApp(String packageName) {
        userSpaceItems.remove(packageName);
    }

    public synchronized void saveUserSpaceItem(UserSpaceItemInfo item) {
        userSpaceItems.put(item.getPackageName(), item);
    }

    /** Whether the package was added to the user's space (its permissions granted there). */
    public synchronized boolean hasPermission(String packageName) {
        return userSpaceItems.containsKey(packageName);
    }

    public void updateSignature(String packageName, String sigs) {
        registry().setPkgSigs(packageName, sigs);
    }

    // ---------------------------------------------------------------- packages

    public boolean isInstalled(String packageName) {
        return registry().isPackageRegistered(packageName);
    }

    /** Whether the package runs in the extension's process (it has only 32-bit native code). */
    public boolean isPackageSpecial(String packageName) {
        return registry().isExtProcess(packageName);
    }

    /** Whether the package runs from the host-installed APK rather than a copy in the space. */
    public boolean isStubbed(String packageName) {
        return registry().isAppInstalledAsSource(packageName);
    }

    public synchronized void setPackageFlag(String packageName, boolean hidden) {
        if (hidden) {
            hiddenPackages.add(packageName);
        } else {
            hiddenPackages.remove(packageName);
        }
    }

    public synchronized boolean isHiddenApp(String packageName) {
        return hiddenPackages.contains(packageName);
    }

    public PackageInfo getPackageInfoForUser(String packageName, int flags) {
        return registry().getPackageInfo(packageName, flags);
    }

    public List<PackageInfo> getInstalledPackages(int flags) {
        return registry().getInstalledApps();
    }

    /** The package's info once per user it is installed for. */
    public List<PackageInfo> getInstalledPackagesForUser(String packageName) {
        return registry().getInstalledAppsByName(packageName);
    }

    /** Every installed package once per user, each pointing at that user's data folder. */
    public List<PackageInfo> listAllDataDirs() {
        List<PackageInfo> list = new ArrayList<>();
        for (PackageInfo info : registry().getInstalledApps()) {
            list.addAll(registry().getInstalledAppsByName(info.packageName));
        }
        return list;
    }

    /** The installed packages that share the package's user id (itself alone if it shares none). */
    public List<String> getSharedPackages(String packageName) {
        List<String> list = new ArrayList<>();
        PackageInfo info = registry().getPackageInfo(packageName, 0);
        if (info == null) {
            return list;
        }
        if (info.sharedUserId == null) {
            list.add(packageName);
            return list;
        }
        for (PackageInfo other : registry().getInstalledApps()) {
            if (info.sharedUserId.equals(other.sharedUserId)) {
                list.add(other.packageName);
            }
        }
        return list;
    }

    public String getAppLabel(String packageName, String userName) {
        PackageInfo info = registry().getPackageInfo(packageName, 0);
        PackageManager pm = AppContextHolder.getInstance().getPackageManager();
        if (info == null || pm == null) {
            return null;
        }
        return String.valueOf(info.applicationInfo.loadLabel(pm));
    }

    /** The package info of an APK file outside the space. */
    public PackageInfo getPluginPackageInfo(String apkPath, int flags) {
        PackageManager pm = AppContextHolder.getInstance().getPackageManager();
        return pm == null || apkPath == null ? null : pm.getPackageArchiveInfo(apkPath, flags);
    }

    /** PERMISSION_GRANTED when the installed package asks for the permission in its manifest. */
    public int checkPermission(String packageName, String permissionName, String userName, int flags) {
        PackageInfo info = registry().getPackageInfo(packageName, 0);
        if (info != null && info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permissionName)) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    // ---------------------------------------------------------------- users' folders

    /** The data folder of the package's user. */
    public String resolveUserSpace(String packageName, String userName) {
        return DataDirManager.INSTANCE.getFilePath(packageName, userName, registry().isExtProcess(packageName));
    }

    /** The native library folder of the package's user. */
    public String resolveUserPath(String packageName, String userName) {
        String dataDir = resolveUserSpace(packageName, userName);
        return dataDir == null ? null : new File(dataDir, FileNameConstants.INSTANCE.getLibDirName()).getAbsolutePath();
    }

    /** Makes the data folder of a user of the package; gives its path. */
    public String setUserMappingAsync(String packageName, String userName) {
        return DataDirManager.INSTANCE.ensureDirForUser(packageName, userName, registry().isExtProcess(packageName));
    }

    /** The data folders of the package's users. */
    public List<String> getUserPaths(String packageName) {
        String[] paths = DataDirManager.INSTANCE.listPaths(packageName);
        List<String> list = new ArrayList<>();
        if (paths != null) {
            Collections.addAll(list, paths);
        }
        return list;
    }

    /** The name the package's next user gets. */
    public String getUserId(String packageName) {
        return registry().getNewUserNameForPkg(packageName);
    }

    /** Moves a user's data folder of the package to another user's name. */
    public int renameAppDir(String packageName, String fromUser, String toUser, int flags) {
        String from = resolveUserSpace(packageName, fromUser);
        String to = resolveUserSpace(packageName, toUser);
        if (from == null || to == null || !new File(from).isDirectory() || new File(to).exists()) {
            return PackageRegistry.INSTALL_FAILED;
        }
        new File(to).getParentFile().mkdirs();
        return new File(from).renameTo(new File(to)) ? PackageRegistry.INSTALL_OK : PackageRegistry.INSTALL_FAILED;
    }

    // ---------------------------------------------------------------- native code

    /** The ABI whose native libraries the APK's app runs with here: the first the device supports, else the first it has. */
    public String getAbiFor(File apk) {
        List<String> abis = listAbis(apk);
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abis.contains(abi)) {
                return abi;
            }
        }
        return abis.isEmpty() ? null : abis.get(0);
    }

    private static List<String> listAbis(File apk) {
        List<String> abis = new ArrayList<>();
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String[] parts = entries.nextElement().getName().split("/");
                if (parts.length == 3 && parts[0].equals("lib") && !abis.contains(parts[1])) {
                    abis.add(parts[1]);
                }
            }
        } catch (IOException e) {
            AppLog.instance.logError(e);
        }
        return abis;
    }

    /**
     * Extracts the APK's native libraries (of the ABI it runs with) into the app's folder named
     * libDirName, and points the application info at it; 1 when done.
     */
    public int relocateAppData(File source, ApplicationInfo info, boolean isApkFile, String libDirName, boolean overwrite) {
        File apk = isApkFile ? source : new File(source, FileNameConstants.INSTANCE.getPathSuffix());
        File libDir = new File(info.dataDir, libDirName);
        String abi = getAbiFor(apk);
        libDir.mkdirs();
        if (abi != null) {
            try (ZipFile zip = new ZipFile(apk)) {
                String prefix = "lib/" + abi + "/";
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.getName().startsWith(prefix) || entry.getName().length() == prefix.length()) {
                        continue;
                    }
                    File target = new File(libDir, entry.getName().substring(prefix.length()));
                    if (!target.getCanonicalPath().startsWith(libDir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (target.exists() && !overwrite) {
                        continue;
                    }
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            } catch (IOException e) {
                AppLog.instance.logError(e);
                return PackageRegistry.INSTALL_FAILED;
            }
        }
        info.nativeLibraryDir = libDir.getAbsolutePath();
        return PackageRegistry.INSTALL_OK;
    }

    public void updateApplicationInfo(ApplicationInfo info) {
        registry().updateApplicationInfo(info);
    }

    // ---------------------------------------------------------------- components

    public ActivityInfo getActivityInfo(ComponentName componentName, int flags) {
        return registry().getActivityInfo(componentName, flags);
    }

    public ActivityInfo getReceiverInfo(ComponentName componentName, int flags) {
        return registry().getReceiverInfo(componentName, flags);
    }

    public ServiceInfo getServiceInfo(ComponentName componentName, int flags) {
        return registry().getServiceInfo(componentName, flags);
    }

    public ProviderInfo getProviderInfoForComponent(ComponentName componentName, int flags) {
        return registry().getProviderInfo(componentName, flags);
    }

    public ProviderInfo findProviderInfo(String authority) {
        return registry().resolveContentProvider(authority);
    }

    public boolean isComponentEnabled(ComponentName componentName) {
        return registry().getComponentState(componentName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    public void setComponentEnabled(ComponentName componentName, int state) {
        registry().setComponentState(componentName, state);
    }

    public ActivityInfo resolveIntentActivity(Intent intent) {
        return registry().resolveActivityInfo(intent);
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        return registry().resolveServiceInfo(intent);
    }

    public List<ResolveInfo> queryActivities(Intent intent, String resolvedType, int flags) {
        return registry().queryActivities(intent, resolvedType, flags);
    }

    public List<ResolveInfo> queryServices(Intent intent, String resolvedType, int flags) {
        return registry().queryServices(intent, resolvedType, flags);
    }

    public List<ResolveInfo> queryProviders(Intent intent, String resolvedType, int flags) {
        return registry().queryProviders(intent, resolvedType, flags);
    }

    public List<ResolveInfo> queryReceivers(Intent intent, String resolvedType, int flags) {
        return registry().queryReceivers(intent, resolvedType, flags);
    }
}
