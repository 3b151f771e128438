/*
 * Declares the calls the space's processes make on its activity manager: installing providers,
 * starting and binding services, registering receivers and sending broadcasts. It also covers
 * attaching a process with its ProcessController, mapping and resolving intents, and changing
 * per-package state and data. Stub supplies the binder side: its constructor attaches the object
 * under DESCRIPTOR, and asInterface gets that object back from a binder in the same process. Any
 * other binder yields null, so callers must check the result before calling.
 */
package ipc;

import android.app.IServiceConnection;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bradaro.Data.VFTargetProcessInfo;

import java.util.List;

import app.ipc.ProcessController;
import strings.StringDecoder;

// The space's activity manager as its processes reach it (ScaleActivityManager's binder).
public interface ProcessManagerInterface extends IInterface {
    /**
     * Each method is declared to throw RemoteException, as IInterface methods are; through
     * asInterface the caller holds the implementing object itself, so calls run directly on it.
     */
    int installProvider(ProviderInfo providerInfo) throws RemoteException;
    int installProviderForPackage(ProviderInfo providerInfo, String str) throws RemoteException;
    void setProcessState(String str, int i) throws RemoteException;
    void deletePackageData(String str, String str2) throws RemoteException;
    void launchPackage(String str, String str2) throws RemoteException;
    int startServiceWithDefaultPackage(Intent intent, ServiceInfo serviceInfo) throws RemoteException;
    void deletePackageDataDefault(String str) throws RemoteException;
    void removePackage(String str) throws RemoteException;
    void setVirtualEnabled(boolean z) throws RemoteException;
    boolean hasPackage(String str) throws RemoteException;
    void stopPackage(String str) throws RemoteException;
    void sendPackageIntent(Intent intent) throws RemoteException;
    void broadcastIntent(Intent intent) throws RemoteException;
    void unregisterReceiver(IBinder iBinder) throws RemoteException;
    void updatePackage(String str, String str2) throws RemoteException;
    void setEnabledPackages(boolean z, List<String> list) throws RemoteException;
    void registerReceiver(IntentFilter intentFilter, IBinder iBinder, String str) throws RemoteException;
    void cleanPackageDependents(String str) throws RemoteException;
    void launchPackageDefault(String str) throws RemoteException;
    void clearAll() throws RemoteException;
    void setPackageUser(String str, String str2) throws RemoteException;
    int startService(Intent intent, ServiceInfo serviceInfo, String str) throws RemoteException;
    /**
     * The caller passes its own ProcessController and VFTargetProcessInfo, and the boolean reports
     * the manager's answer to the attach.
     */
    boolean attachProcess(ProcessController processController, VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException;
    int bindConnection(IServiceConnection iServiceConnection) throws RemoteException;
    int bindServiceConnection(Intent intent, ServiceInfo serviceInfo, IServiceConnection iServiceConnection, String str, VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException;
    Intent unwrapIntent(Intent intent) throws RemoteException;
    Intent resolveIntent(Intent intent, Intent intent2) throws RemoteException;
    ComponentName resolveComponent(Intent intent, ServiceInfo serviceInfo) throws RemoteException;
    boolean isPackageAvailable(String str) throws RemoteException;
    int getIntentUid(Intent intent) throws RemoteException;
    ComponentName resolveServiceComponent(Intent intent, ServiceInfo serviceInfo, String str) throws RemoteException;
    void setPackageUserDefault(String str) throws RemoteException;
    void removeUser(String str) throws RemoteException;
    void sendIntentToPackage(Intent intent, String str) throws RemoteException;
    int scheduleJob(JobInfo jobInfo) throws RemoteException;
    Intent mapIntent(Intent intent, Intent intent2, VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException;
    int bindServiceWithDefault(Intent intent, ServiceInfo serviceInfo, IServiceConnection iServiceConnection, VFTargetProcessInfo vFTargetProcessInfo) throws RemoteException;
    boolean isPackageEnabled(String str, String str2) throws RemoteException;
    String getProcessName(int i) throws RemoteException;
    void resetStore() throws RemoteException;

    abstract class Stub extends Binder implements ProcessManagerInterface {
        /**
         * Decoded once when the class loads; attachInterface and queryLocalInterface must see this
         * same value for asInterface to find the object.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

        public Stub() {
            // Registers this object as the binder's local interface under DESCRIPTOR; without it
            // queryLocalInterface returns null and asInterface fails even in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        // The manager's binder as handed out by ScaleActivityManager.onBind: its local object.
        public static ProcessManagerInterface asInterface(IBinder iBinder) {
            // A null binder yields null instead of throwing.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns an object only for a binder living in this process with
            // a matching descriptor; a proxy to another process returns null, and so does
            // asInterface then.
            if (queryLocalInterface instanceof ProcessManagerInterface) {
                return (ProcessManagerInterface) queryLocalInterface;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asBinder and the object from asInterface are the same
            // instance.
            return this;
        }
    }
}
