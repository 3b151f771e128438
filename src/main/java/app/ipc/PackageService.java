/*
 * Declares the binder interface through which the space's processes ask about and change the
 * space's own package state: package, application and component info, intent resolution,
 * permissions, enabled and stopped states, library paths and per-process configuration. Each
 * method is a binder call and declares RemoteException, so callers must be ready for it. The
 * nested Stub is the base an implementation extends; it registers itself under DESCRIPTOR.
 * asInterface gives back that object only when the binder belongs to the calling process, and null
 * in every other case.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bradaro.Data.VFProcessConfig;
import com.bradaro.Data.VFTargetProcessInfo;

import java.util.List;

import strings.StringDecoder;
import taltarel.PackageInstallerApi;

// The space's package manager as its processes reach it (ScalePackageObserver's binder).
public interface PackageService extends IInterface {
    /**
     * Parameter names such as flag, extraFlag or syncFlag carry no meaning that this interface
     * defines, so their effect depends entirely on the implementation behind the binder.
     */
    VFProcessConfig getProcessConfig(VFTargetProcessInfo info) throws RemoteException;
    int queryPackageState(String path, int flags, boolean flag) throws RemoteException;
    int getComponentEnabledState(ComponentName componentName) throws RemoteException;
    boolean isPackageSuspended(String packageName) throws RemoteException;
    ActivityInfo getActivityInfo(ComponentName componentName, int flags) throws RemoteException;
    int getPackageUid(String packageName) throws RemoteException;
    boolean isPackageEnabled(String packageName) throws RemoteException;
    ActivityInfo getReceiverInfo(ComponentName componentName, int flags) throws RemoteException;
    int checkPackageSignature(String packageName, String path, boolean flag, boolean extraFlag) throws RemoteException;
    void setPackageFlag(String packageName, boolean flag) throws RemoteException;
    void setDebugMode(boolean enabled) throws RemoteException;
    boolean isPackageStopped(String packageName) throws RemoteException;
    List<String> getGrantedPermissions(String packageName) throws RemoteException;
    void setComponentEnabledSetting(ComponentName componentName, int state) throws RemoteException;
    String getNativeLibraryPath(String packageName, String path) throws RemoteException;
    List<PackageInfo> getInstalledPackagesForUser(int flags) throws RemoteException;
    int getAppOpsMode(String packageName, String path, boolean flag) throws RemoteException;
    ProviderInfo getProviderInfo(String authority) throws RemoteException;
    String getInstallerPackage(String packageName) throws RemoteException;
    boolean isAppInstalled(String packageName) throws RemoteException;
    /**
     * This and the three other intent queries below take the same arguments (an intent, its
     * resolved type and flags) and return a list of matches, which may hold several entries.
     */
    List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags) throws RemoteException;
    ServiceInfo resolveServiceInfo(Intent intent) throws RemoteException;
    int getPackageTargetSdk(String packageName) throws RemoteException;
    int checkPackagePermission(String packageName, String source, String target, int flags) throws RemoteException;
    boolean isServiceReady() throws RemoteException;
    List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags) throws RemoteException;
    List<PackageInfo> getInstalledPackages() throws RemoteException;
    void grantRuntimePermission(String packageName, String value) throws RemoteException;
    ServiceInfo getServiceInfo(ComponentName componentName, int flags) throws RemoteException;
    void registerProcessConfig(String processName, VFProcessConfig config) throws RemoteException;
    String getPackageLabel(String packageName, String userName) throws RemoteException;
    String getLibraryDirectory(String packageName, String userName) throws RemoteException;
    String getAppName(String packageName, String userName) throws RemoteException;
    List<String> getPackageNames(String packageName) throws RemoteException;
    List<PackageInfo> getPackagesForSharedUser(String packageName) throws RemoteException;
    int setApplicationState(String packageName, boolean flag, String path, boolean syncFlag) throws RemoteException;
    ProviderInfo resolveContentProvider(String authority, int flags) throws RemoteException;
    List<ResolveInfo> queryBroadcastReceivers(Intent intent, String resolvedType, int flags) throws RemoteException;
    int getPermissionFlags(String packageName, boolean flag, int userId, boolean syncFlag) throws RemoteException;
    boolean isPackageDebuggable(String packageName) throws RemoteException;
    boolean isBootCompleted() throws RemoteException;
    String getProcessName(String packageName) throws RemoteException;
    ActivityInfo resolveActivityInfo(Intent intent) throws RemoteException;
    List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags) throws RemoteException;
    boolean isProcessKilled(String packageName) throws RemoteException;
    PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException;
    ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException;
    boolean isPackageDisabled(String path) throws RemoteException;
    List<PackageInfo> getInstalledPackagesAsUser(int flags) throws RemoteException;
    /**
     * Returns an object of the installer API type rather than a binder type.
     */
    PackageInstallerApi getRemoteProxy() throws RemoteException;
    PackageInfo getPackageArchiveInfo(String packageName, int flags) throws RemoteException;
    ProviderInfo getProviderInfoByComponent(ComponentName componentName, int flags) throws RemoteException;
    int checkPermissionForPackage(String packageName, String name, String value, int flags) throws RemoteException;

    abstract class Stub extends Binder implements PackageService {
        /**
         * The key under which the constructor registers this object and which asInterface looks
         * up; both read this one constant, so they always agree.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Stub() {
            // Stores this object as the local interface for DESCRIPTOR, which is what
            // queryLocalInterface returns when a caller holds this same binder.
            attachInterface(this, DESCRIPTOR);
        }

        // The service's binder as handed out by ScalePackageObserver.onBind: its local object.
        public static PackageService asInterface(IBinder iBinder) {
            // A missing binder gives null instead of an exception.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Only a binder living in this process answers queryLocalInterface; a binder from
            // another process yields null there, so this method returns null as well and callers
            // must check for it.
            if (queryLocalInterface instanceof PackageService) {
                return (PackageService) queryLocalInterface;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder, so it hands out itself.
            return this;
        }
    }
}
