/*
 * Keeps, under this object's monitor, which space package occupies which of the host's numbered
 * stub process slots, and queues activity, service and broadcast intents per slot until that
 * slot's process controller is set. slotOf looks up a slot by package, and takeSlot claims one,
 * mostly through processFor. Launch, resolve, service, broadcast and provider requests all go
 * through processFor. The slot number travels as the userId of the VFTargetProcessInfo handed out.
 * prepareTarget and setProcessController record an attaching process, the find*Intent methods
 * drain its queues, and stopPackage or onProcessDied frees the slot and drops its queues.
 */
package com.bradaro.Framework.service;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.bradaro.Data.VFTargetProcessInfo;
import com.bradaro.stubs.VFStubProcessGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.broadcast.ReceiverRegistry;
import app.core.PackageRegistry;
import app.core2.AppContextHolder;
import app.ipc.ProcessController;
import app.log.AppLog;
import app.storage2.DataDirManager;
import app.storage2.IntentRedirector;
import app.storage2.ParcelUtil;
import app.shared.protocol.keys.Extras;
import base.consts.keys.ProcessStates;

/**
 * The bookkeeping behind the space's activity manager (ScaleActivityManager's binder): which
 * packages of the space run, in which stub process slot, each process's state and controller, the
 * intents that wait for a process to attach, the packages' current data folders, the packages turned
 * off, and the service connections handed out. Launching redirects the app's intent to a stub
 * activity of the host (IntentRedirector); a process that attaches is handed what waits for it.
 */
public final class VFActivityManagerStore {

    /**
     * Created when the class loads, so the constructor's probe for stub process classes runs once
     * at that moment.
     */
    public static final Holder instance = new Holder();

    public static final class Holder {
        private final VFActivityManagerStore store = new VFActivityManagerStore();

        private Holder() {
        }

        public VFActivityManagerStore get() {
            return store;
        }
    }

    /** One stub process slot of the host, and the package that runs in it. */
    private static final class ProcessRecord {
        /**
         * Key of the record in processes and of its queues in the pending maps, and the userId of
         * the record's info.
         */
        final int slot;
        /**
         * Null while only setProcessController has created the record; such a record holds its
         * slot against takeSlot, but slotOf and runningPackages skip it.
         */
        VFTargetProcessInfo info;
        /**
         * Set once the process attaches; until then deliver and mapIntent queue intents for this
         * slot instead of sending them.
         */
        ProcessController controller;
        Bundle extras;

        ProcessRecord(int slot, VFTargetProcessInfo info) {
            this.slot = slot;
            this.info = info;
        }
    }

    /** How many stub process slots the host declares (VFStubProcess0, VFStubProcess1, ...). */
    private final int slotCount;

    /**
     * Written without taking the store's lock, so it is volatile to make the new value visible to
     * other threads.
     */
    private volatile boolean virtualEnabled;
    private final Map<Integer, ProcessRecord> processes = new HashMap<>();
    /**
     * Keyed by process name, not slot, so an entry outlives its slot: onProcessDied sets the death
     * state instead of removing it, and only clearAll empties the map.
     */
    private final Map<String, Integer> processStates = new HashMap<>();
    /**
     * Package to the data folder it last ran with; it survives stopPackage, so a restarted package
     * gets the same folder. Only removePackage, removeUser and resetStore drop entries.
     */
    private final Map<String, String> packageDataDirs = new HashMap<>();
    private final Set<String> disabledPackages = new HashSet<>();
    /**
     * FIFO queues keyed by slot, filled by mapIntent, sendIntentToPackage and
     * startServiceComponent respectively; all three are cleared when the slot's process dies.
     */
    private final Map<Integer, List<Intent>> pendingActivities = new HashMap<>();
    private final Map<Integer, List<Intent>> pendingReceivers = new HashMap<>();
    private final Map<Integer, List<Intent>> pendingServices = new HashMap<>();
    /**
     * Insertion-ordered map from id to callback. nextConnectionId starts at 1 and only grows, so 0
     * and -1 stay free for bindService's other results, and ids are not reused after unbinding.
     */
    private final Map<Integer, IServiceConnection> connections = new LinkedHashMap<>();
    private int nextConnectionId = 1;

    private VFActivityManagerStore() {
        // Counts consecutive stub process classes from slot 0, and the first missing index ends
        // the count. With VFStubProcess0 and VFStubProcess1 present but no VFStubProcess2,
        // slotCount is 2.
        int count = 0;
        while (hasStubProcess(count)) {
            count++;
        }
        // At least one slot, so takeSlot can fall back to slot 0 even when no stub process class
        // is found.
        slotCount = Math.max(count, 1);
    }

    private static boolean hasStubProcess(int slot) {
        try {
            // Appends the slot number to the binary name of the nested VFStubProcess class and
            // only tests whether that class can be loaded.
            Class.forName(VFStubProcessGroup.Companion.VFStubProcess.class.getName() + slot);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- state

    public void setVirtualEnabled(boolean enabled) {
        virtualEnabled = enabled;
    }

    public synchronized void setProcessState(String processName, int state) {
        processStates.put(processName, state);
    }

    /** Whether a process of the package runs (or is being started) in the space. */
    public synchronized boolean hasPackage(String pkg) {
        return slotOf(pkg) != null;
    }

    public synchronized String getProcessName(int slot) {
        ProcessRecord record = processes.get(slot);
        // Null both for an empty slot and for a record that setProcessController created before
        // prepareTarget.
        return record == null || record.info == null ? null : record.info.getProcessName();
    }

    /** The package's current data folder (the user it runs as). */
    public synchronized void setPackageUser(String pkg, String dataDir) {
        if (pkg != null) {
            packageDataDirs.put(pkg, dataDir);
        }
    }

    private synchronized String getPackageUser(String pkg) {
        return packageDataDirs.get(pkg);
    }

    public synchronized void setEnabledPackages(boolean enabled, List<String> packages) {
        if (packages == null) {
            return;
        }
        // Enabling only clears the flag and starts nothing; disabling also stops a running process
        // of the package, which drops its queued intents.
        for (String pkg : packages) {
            if (enabled) {
                disabledPackages.remove(pkg);
            } else {
                disabledPackages.add(pkg);
                stopPackage(pkg);
            }
        }
    }

    /** Whether the package is installed in the space for that user and not turned off. */
    public synchronized boolean isPackageEnabled(String pkg, String user) {
        // A disabled flag wins over registration; a null user accepts the package for any user it
        // is registered for.
        if (pkg == null || disabledPackages.contains(pkg)) {
            return false;
        }
        PackageRegistry registry = PackageRegistry.getInstance();
        return registry.isPackageRegistered(pkg) && (user == null || registry.getAllUsers(pkg).contains(user));
    }

    /**
     * Linear scan of the slot records with no lock of its own; each caller here holds this store's
     * monitor.
     */
    private Integer slotOf(String pkg) {
        if (pkg == null) {
            return null;
        }
        for (ProcessRecord record : processes.values()) {
            if (record.info != null && pkg.equals(record.info.getPackageName())) {
                return record.slot;
            }
        }
        return null;
    }

    /** The slot the package runs in, else a free one, else the first slot (whose package is stopped). */
    private int takeSlot(String pkg, String processName, String dataDir, Bundle extras) {
        // Example with slotCount 2, package A in slot 0 and B in slot 1: a request for C finds
        // neither its own slot nor a free index, so A is stopped, which removes record 0, and a
        // new record for C is put at 0. Callers hold the monitor.
        Integer slot = slotOf(pkg);
        if (slot == null) {
            for (int i = 0; i < slotCount; i++) {
                if (!processes.containsKey(i)) {
                    slot = i;
                    break;
                }
            }
        }
        if (slot == null) {
            slot = 0;
            // Only reached when every index below slotCount has a record, so record 0 exists; a
            // record with null info is taken over without stopping anything.
            VFTargetProcessInfo current = processes.get(0).info;
            if (current != null) {
                stopPackage(current.getPackageName());
            }
        }
        // Looked up again because stopPackage removes the old record. When it is gone a new one is
        // created; otherwise controller and extras stay and only info is replaced, rebuilt with
        // the slot as userId.
        ProcessRecord record = processes.get(slot);
        VFTargetProcessInfo info = new VFTargetProcessInfo(pkg, processName, slot, dataDir, extras);
        if (record == null) {
            processes.put(slot, new ProcessRecord(slot, info));
        } else {
            record.info = info;
        }
        return slot;
    }

    private synchronized VFTargetProcessInfo processFor(String pkg, String processName, String dataDir) {
        // A null process name falls back to the package name, so state entries are then keyed by
        // the package.
        if (processName == null) {
            processName = pkg;
        }
        // An existing slot returns its stored info unchanged and ignores the dataDir given; only a
        // newly taken slot is marked as starting.
        Integer slot = slotOf(pkg);
        if (slot == null) {
            slot = takeSlot(pkg, processName, dataDir, null);
            setProcessState(processName, ProcessStates.INSTANCE.getStartingState());
        }
        // The info returned carries the slot as userId, because slotOf only matches records with
        // info and takeSlot builds info with the slot; callers unbox it without a null check.
        return processes.get(slot).info;
    }

    // ---------------------------------------------------------------- processes

    /** A process that attaches: it runs now. */
    public synchronized void prepareTarget(VFTargetProcessInfo info) {
        String pkg = info.getPackageName();
        // An attaching process's userId is its slot. When it is set, the record at that slot takes
        // this info whatever package was there, and its controller stays.
        Integer slot = info.getUserId();
        if (slot != null) {
            ProcessRecord record = processes.get(slot);
            if (record == null) {
                processes.put(slot, new ProcessRecord(slot, info));
            } else {
                record.info = info;
            }
        } else if (pkg != null && slotOf(pkg) == null) {
            takeSlot(pkg, info.getProcessName(), info.getDataDir(), info.getExtras());
        }
        if (info.getProcessName() != null) {
            setProcessState(info.getProcessName(), ProcessStates.INSTANCE.getRunningState());
        }
        // Recorded so later processFor calls for the package reuse this data folder.
        if (pkg != null && info.getDataDir() != null) {
            packageDataDirs.put(pkg, info.getDataDir());
        }
    }

    public synchronized void setProcessController(int slot, ProcessController controller, Bundle extras) {
        // May run before prepareTarget; the record then created has no info, holding the slot
        // without being found by package.
        ProcessRecord record = processes.get(slot);
        if (record == null) {
            record = new ProcessRecord(slot, null);
            processes.put(slot, record);
        }
        record.controller = controller;
        record.extras = extras;
    }

    public synchronized void onProcessDied(int slot) {
        // The slot's queued intents are dropped rather than handed to the next process there, and
        // the process name stays in processStates with the death state.
        ProcessRecord record = processes.remove(slot);
        pendingActivities.remove(slot);
        pendingReceivers.remove(slot);
        pendingServices.remove(slot);
        if (record != null && record.info != null && record.info.getProcessName() != null) {
            setProcessState(record.info.getProcessName(), ProcessStates.INSTANCE.getDeathState());
        }
    }

    /**
     * Removes and returns the oldest intent queued for the info's slot, or null for no slot or an
     * empty queue. An emptied list is removed, so the map holds only non-empty queues, and
     * repeated calls drain a queue until null.
     */
    private static Intent takePending(Map<Integer, List<Intent>> pending, VFTargetProcessInfo info) {
        Integer slot = info.getUserId();
        List<Intent> list = slot == null ? null : pending.get(slot);
        if (list == null || list.isEmpty()) {
            return null;
        }
        Intent intent = list.remove(0);
        if (list.isEmpty()) {
            pending.remove(slot);
        }
        return intent;
    }

    /**
     * Appends under the info's userId; both callers hold this store's monitor.
     */
    private static void addPending(Map<Integer, List<Intent>> pending, VFTargetProcessInfo info, Intent intent) {
        List<Intent> list = pending.get(info.getUserId());
        if (list == null) {
            list = new ArrayList<>();
            pending.put(info.getUserId(), list);
        }
        list.add(intent);
    }

    public synchronized Intent findActivityIntent(VFTargetProcessInfo info) {
        return takePending(pendingActivities, info);
    }

    public synchronized Intent findReceiverIntent(VFTargetProcessInfo info) {
        return takePending(pendingReceivers, info);
    }

    public synchronized Intent findServiceIntent(VFTargetProcessInfo info) {
        return takePending(pendingServices, info);
    }

    /** Stops the package's process: its controller is released and what waited for it dropped. */
    public synchronized void stopPackage(String pkg) {
        Integer slot = slotOf(pkg);
        if (slot == null) {
            return;
        }
        // The controller is released before the record is removed; a failing release is logged and
        // the slot is freed anyway.
        ProcessController controller = processes.get(slot).controller;
        if (controller != null) {
            try {
                controller.release();
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
        // packageDataDirs and disabledPackages are left alone, so a stopped package keeps its data
        // folder and its disabled flag.
        onProcessDied(slot);
    }

    /** Forgets the package (uninstalled from the space). */
    public synchronized void removePackage(String pkg) {
        stopPackage(pkg);
        packageDataDirs.remove(pkg);
        disabledPackages.remove(pkg);
    }

    /** Forgets the packages that ran as the user whose data folder is given. */
    public synchronized void removeUser(String dataDir) {
        // The iterator stays valid across stopPackage, which changes processes, the queues and
        // processStates but never packageDataDirs; dataDir must not be null.
        Iterator<Map.Entry<String, String>> it = packageDataDirs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (dataDir.equals(entry.getValue())) {
                stopPackage(entry.getKey());
                it.remove();
            }
        }
    }

    /** The package was updated for a user: its running process is stopped, the space is told. */
    public void updatePackage(String pkg, String user) {
        if (pkg == null) {
            return;
        }
        // Not synchronized itself: stopPackage takes the lock, and the broadcast is sent after it
        // has been released.
        stopPackage(pkg);
        DataDirManager.INSTANCE.sendUpdateBroadcast(pkg, user);
    }

    public void deletePackageData(String pkg, String user) {
        if (pkg == null) {
            return;
        }
        // The process is stopped before the registry deletes its data.
        stopPackage(pkg);
        PackageRegistry.getInstance().deletePackageData(pkg, user);
    }

    public synchronized void clearAll() {
        // runningPackages returns a copy, so stopPackage can remove records during this loop.
        // Records without info are not stopped and stay, and data folders and disabled flags are
        // kept, unlike in resetStore.
        for (String pkg : runningPackages()) {
            stopPackage(pkg);
        }
        processStates.clear();
        connections.clear();
    }

    public synchronized void resetStore() {
        clearAll();
        packageDataDirs.clear();
        disabledPackages.clear();
    }

    private synchronized List<String> runningPackages() {
        List<String> list = new ArrayList<>();
        for (ProcessRecord record : processes.values()) {
            if (record.info != null && record.info.getPackageName() != null) {
                list.add(record.info.getPackageName());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- launch

    public static void launchPackage$default(VFActivityManagerStore store, String pkg, String dataDir, Bundle extras, int mask, Object marker) {
        // Default-argument bridge: bit 4 of mask marks the third parameter, extras, as omitted,
        // and marker is not read.
        if ((mask & 4) != 0) {
            extras = null;
        }
        store.launchPackage(pkg, dataDir, extras);
    }

    /** Starts the package's launcher activity in the space, as a stub activity of its process slot. */
    public boolean launchPackage(String pkg, String dataDir, Bundle extras) {
        // A null user accepts the package for any user; a disabled or unregistered package is not
        // launched.
        if (pkg == null || !isPackageEnabled(pkg, null)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Resolves the package's launcher activity, whose name sets the component and whose
        // processName goes to processFor.
        ActivityInfo activity = PackageRegistry.getInstance().resolveLaunchActivity(intent);
        if (activity == null) {
            return false;
        }
        intent.setComponent(new ComponentName(pkg, activity.name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        VFTargetProcessInfo info;
        synchronized (this) {
            // The given data folder is recorded first so processFor sees it, but a package already
            // holding a slot keeps the info and data folder stored there.
            if (dataDir != null) {
                packageDataDirs.put(pkg, dataDir);
            }
            info = processFor(pkg, activity.processName, packageDataDirs.get(pkg));
        }
        // Built outside the lock; the slot is already taken and marked starting at this point,
        // even if the method then returns false.
        Intent launchIntent = buildLaunchIntent(intent, info);
        Context context = AppContextHolder.getInstance().getContext();
        if (launchIntent == null || context == null) {
            return false;
        }
        IntentRedirector.addNewTaskFlags(launchIntent);
        // The process info travels as a marshalled parcel under the key from Extras, so the slot,
        // package and data folder can be recovered from the stub intent.
        launchIntent.putExtra(Extras.Companion.getExtraProcessInfo(), ParcelUtil.instance.marshallParcelable(info));
        context.startActivity(launchIntent);
        // True means the stub activity was requested, not that the app's process has attached.
        return true;
    }

    /** The host's stub activity that stands for the app's activity in the process's slot. */
    public Intent buildLaunchIntent(Intent intent, VFTargetProcessInfo info) {
        ActivityInfo activity = PackageRegistry.getInstance().resolveActivityInfo(intent);
        // A null slot falls back to slot 0.
        int slot = info.getUserId() == null ? 0 : info.getUserId();
        boolean isExt = PackageRegistry.getInstance().isExtProcess(info.getPackageName());
        // Single-instance activities take the H stub, activities IntentRedirector counts as
        // single-task take the S stub, and all others the plain stub. A single-instance activity
        // of a process in slot 1 goes through createStubActivityHIntent with slot 1.
        if (activity != null && activity.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            return IntentRedirector.createStubActivityHIntent(intent, slot, isExt);
        }
        if (IntentRedirector.isSingleTaskActivity(activity)) {
            return IntentRedirector.createStubActivitySIntent(intent, slot, isExt);
        }
        return IntentRedirector.createStubActivityIntent(intent, slot, isExt);
    }

    /** An app's start of another activity: where the target's process doesn't run yet, the intent waits for it. */
    public static Intent resolveIntent$default(VFActivityManagerStore store, Intent currentIntent, Intent fakeIntent, String dataDir, Bundle extras, int mask, Object marker) {
        // Bits 4 and 8 of mask mark dataDir and extras, the third and fourth parameters, as
        // omitted.
        if ((mask & 4) != 0) {
            dataDir = null;
        }
        if ((mask & 8) != 0) {
            extras = null;
        }
        return store.resolveIntent(currentIntent, fakeIntent, dataDir, extras);
    }

    public Intent resolveIntent(Intent currentIntent, Intent fakeIntent, String dataDir, Bundle extras) {
        // The app's own intent wins; otherwise the original wrapped inside the stub intent is
        // used, and null here or an unresolvable activity gives null.
        Intent target = currentIntent != null ? currentIntent : IntentRedirector.unwrapOriginalIntent(fakeIntent);
        if (target == null) {
            return null;
        }
        ActivityInfo activity = PackageRegistry.getInstance().resolveActivityInfo(target);
        if (activity == null) {
            return null;
        }
        // A copy made explicit with the resolved component, so the caller's intent is left
        // unchanged.
        Intent explicit = new Intent(target).setComponent(new ComponentName(activity.packageName, activity.name));
        if (extras != null) {
            explicit.putExtras(extras);
        }
        // A target package without a slot gets one here and is marked starting before any activity
        // starts; the dataDir only matters when a new slot is taken.
        VFTargetProcessInfo info = processFor(activity.packageName, activity.processName,
                dataDir != null ? dataDir : getPackageUser(activity.packageName));
        return buildLaunchIntent(explicit, info);
    }

    /** The intent as the app's process sees it: the original one behind a stub, held for the process if it must start. */
    public Intent mapIntent(Intent intent, Intent fallback, VFTargetProcessInfo info) {
        // Unwraps the stub intent, or the fallback when intent is null. Only when the info carries
        // a slot whose process has no controller yet is the original queued, for
        // findActivityIntent once the process attaches; either way the original is returned,
        // possibly null.
        Intent original = IntentRedirector.unwrapOriginalIntent(intent != null ? intent : fallback);
        if (original != null && info != null && info.getUserId() != null) {
            synchronized (this) {
                ProcessRecord record = processes.get(info.getUserId());
                if (record == null || record.controller == null) {
                    addPending(pendingActivities, info, original);
                }
            }
        }
        return original;
    }

    public int getIntentUid(Intent intent) {
        Intent original = IntentRedirector.unwrapOriginalIntent(intent);
        // The package comes from the component, else from the intent's package; the result is its
        // slot, or -1 when it has none or nothing unwraps.
        String pkg = original == null ? null : original.getComponent() != null ? original.getComponent().getPackageName() : original.getPackage();
        Integer slot;
        synchronized (this) {
            slot = slotOf(pkg);
        }
        return slot == null ? -1 : slot;
    }

    // ---------------------------------------------------------------- services, receivers, providers

    public static ComponentName startServiceComponent$default(VFActivityManagerStore store, Intent intent, ServiceInfo serviceInfo, String dataDir, boolean foreground, int mask, Object marker) {
        // Bit 8 of mask marks foreground, the fourth parameter, as omitted, which makes it false.
        if ((mask & 8) != 0) {
            foreground = false;
        }
        return store.startServiceComponent(intent, serviceInfo, dataDir, foreground);
    }

    /** Hands the service intent to the service's process, or keeps it until the process attaches. */
    public ComponentName startServiceComponent(Intent intent, ServiceInfo serviceInfo, String dataDir, boolean foreground) {
        // A null intent or service info, or a disabled or unregistered package, gives null.
        if (intent == null || serviceInfo == null || !isPackageEnabled(serviceInfo.packageName, null)) {
            return null;
        }
        Intent explicit = new Intent(intent).setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        deliver(pendingServices, serviceInfo.packageName, serviceInfo.processName, dataDir, explicit);
        // Returned even when the intent was only queued because the service's process has not
        // attached yet.
        return explicit.getComponent();
    }

    public int startService(Intent intent, ServiceInfo serviceInfo, String dataDir) {
        // 0 when the intent was handed over or queued, -1 when refused.
        return startServiceComponent(intent, serviceInfo, dataDir, false) == null ? -1 : 0;
    }

    /** Starts the service and keeps the connection; gives the connection's id. */
    public int bindService(Intent intent, ServiceInfo serviceInfo, String dataDir, IServiceConnection connection, VFTargetProcessInfo caller) {
        // -1 when the service was refused, 0 when it started without a callback, otherwise a
        // connection id of 1 or more.
        if (startServiceComponent(intent, serviceInfo, dataDir, false) == null) {
            return -1;
        }
        return connection == null ? 0 : bindConnection(connection);
    }

    public synchronized int bindConnection(IServiceConnection connection) {
        // Matches callbacks by binder identity, so two proxy objects for the same remote callback
        // share one id. Example: A gives 1, B gives 2, and A again gives 1 with no new entry.
        for (Map.Entry<Integer, IServiceConnection> entry : connections.entrySet()) {
            if (entry.getValue().asBinder() == connection.asBinder()) {
                return entry.getKey();
            }
        }
        int id = nextConnectionId++;
        connections.put(id, connection);
        return id;
    }

    /** Forgets a connection that bindConnection handed out; false if it was not bound. */
    public synchronized boolean unbindConnection(IServiceConnection connection) {
        // Removes the first entry whose binder matches; bindConnection keeps at most one per
        // binder.
        Iterator<Map.Entry<Integer, IServiceConnection>> it = connections.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().asBinder() == connection.asBinder()) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public static void sendIntentToPackage$default(VFActivityManagerStore store, Intent intent, String dataDir, String processName, int mask, Object marker) {
        // Bit 4 of mask marks processName, the third parameter, as omitted.
        if ((mask & 4) != 0) {
            processName = null;
        }
        store.sendIntentToPackage(intent, dataDir, processName);
    }

    /** A broadcast for one package of the space: to its running process, or kept until it starts. */
    public void sendIntentToPackage(Intent intent, String dataDir, String processName) {
        if (intent == null) {
            return;
        }
        // The target is the intent's package, else its component's package. An intent with
        // neither, or for a disabled or unregistered package, is dropped.
        String pkg = intent.getPackage() != null ? intent.getPackage()
                : intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
        if (pkg == null || !isPackageEnabled(pkg, null)) {
            return;
        }
        // A package with no process slot is given one and marked starting, and the broadcast is
        // queued for it.
        deliver(pendingReceivers, pkg, processName, dataDir, intent);
    }

    private void deliver(Map<Integer, List<Intent>> pending, String pkg, String processName, String dataDir, Intent intent) {
        ProcessController controller;
        synchronized (this) {
            // Slot and controller are read under the lock; processFor leaves a record at the
            // returned slot, so the lookup below finds one.
            VFTargetProcessInfo info = processFor(pkg, processName, dataDir != null ? dataDir : getPackageUser(pkg));
            ProcessRecord record = processes.get(info.getUserId());
            controller = record.controller;
            // No controller yet: the intent waits in the given queue until the attached process
            // drains it.
            if (controller == null) {
                addPending(pending, info, intent);
                return;
            }
        }
        try {
            // Sent outside the lock, so a slow remote call does not hold up other store calls; a
            // failure is logged and the intent is not queued again.
            controller.sendIntent(intent);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /**
     * A broadcast sent in the space, as ReceiverRegistry.dispatchToAllReceivers passes it on (it has
     * given one without a package to the action's receivers): to the registered receivers of the
     * package it names, and to that package if it runs.
     */
    public void sendBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        String pkg = intent.getPackage();
        // Only a broadcast naming a non-empty package goes to the registered receivers.
        if (pkg != null && !pkg.isEmpty()) {
            ReceiverRegistry.getInstance().dispatchIntent(intent);
        }
        // Unlike a direct sendIntentToPackage call, a package that holds no slot is skipped here,
        // so no slot is taken and nothing is queued.
        if (pkg != null && hasPackage(pkg)) {
            sendIntentToPackage(intent, getPackageUser(pkg), null);
        }
    }

    /** The process slot that hosts the provider (its process installs its providers as it attaches); -1 when off. */
    public int installProvider(ProviderInfo providerInfo, String dataDir) {
        if (providerInfo == null || !isPackageEnabled(providerInfo.packageName, null)) {
            return -1;
        }
        // Takes a slot for the provider's package if it has none, marking it starting; the
        // unboxing below cannot meet null, since every stored info carries its slot.
        VFTargetProcessInfo info = processFor(providerInfo.packageName, providerInfo.processName,
                dataDir != null ? dataDir : getPackageUser(providerInfo.packageName));
        return info.getUserId();
    }
}
