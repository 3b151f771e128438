package app.core;

import android.app.IServiceConnection;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.bradaro.Framework.Impl.ScaleActivityManager;
import com.bradaro.Framework.service.VFActivityManagerStore;

import ipc.ProcessManagerInterface;

import app.core2.AppContextHolder;
import app.log.AppLog;

/**
 * The client side of the space's activity manager (ScaleActivityManager's binder,
 * ipc.ProcessManagerInterface). The manager runs in the host's process: it is reached in-process,
 * once the framework has started (its context is set).
 */
public final class RemoteServiceManager {

    public static final Companion companion = new Companion();

    private static final RemoteServiceManager instance = new RemoteServiceManager();

    public static final class Companion {

        private Companion() {
        }

        public RemoteServiceManager getInstance() {
            return instance;
        }
    }

    private RemoteServiceManager() {
    }

    /** The manager's interface, or null while the framework has not started. */
    public ProcessManagerInterface getRemoteService() {
        if (AppContextHolder.getInstance().getContext() == null) {
            return null;
        }
        return ProcessManagerInterface.Stub.asInterface(ScaleActivityManager.getActivityManagerImpl());
    }

    /** Records the user (data folder) the package runs as. */
    public void grantPermission(String pkg, String user) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return;
        }
        try {
            service.setPackageUser(pkg, user);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /** The package was updated for the user: its process is stopped and the space is told. */
    public void updateAlias(String pkg, String user) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return;
        }
        try {
            service.updatePackage(pkg, user);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /** Starts the package afresh as the user. */
    public void updateMapping(String pkg, String user) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return;
        }
        try {
            service.launchPackage(pkg, user);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /** A broadcast sent inside the space: to the space's receivers whose filters match. */
    public void checkIntent(Intent intent) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return;
        }
        try {
            service.broadcastIntent(intent);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /** An intent for the package it names, as the user its extras name (else the default one). */
    public void forwardIntent(Intent intent) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return;
        }
        try {
            service.sendPackageIntent(intent);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /** Binds the space's service as the default user; the connection's id, or -1 when it can't. */
    public int bindServiceForUser(Intent intent, ServiceInfo serviceInfo, IServiceConnection connection) {
        ProcessManagerInterface service = getRemoteService();
        if (service == null) {
            return -1;
        }
        try {
            return service.bindServiceWithDefault(intent, serviceInfo, connection, null);
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return -1;
        }
    }

    /** Drops the connection that bindServiceForUser handed to the manager. */
    public void unbindService(IServiceConnection connection) {
        if (connection == null || getRemoteService() == null) {
            return;
        }
        VFActivityManagerStore.instance.get().unbindConnection(connection);
    }
}
