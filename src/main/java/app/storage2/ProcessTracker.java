/*
 * Classifies the running process as main, sub or other by comparing its name with the app package
 * name, alone and joined to two suffixes. It keeps the result in static fields and tells
 * registered listeners which kind of process is running. Listeners are added with addCallback
 * before initialize runs. initialize resolves the type only the first time it is called, guarded
 * by an AtomicBoolean under a lock, and on every call it notifies each listener through the one
 * method that matches the type. matchesCallback asks the same listeners whether a package name is
 * theirs.
 */
package app.storage2;

import android.content.Context;

import strings.StringDecoder;
import app.hiddenapi.ProcessUtils;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.log.AppLog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import info.shared.constants.PackageSuffixes;
import runtime.process.types.ProcessType;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/OooOo;",
        "", "LOooOO0o/OooOo$OooO00o;", "cb", "", "", "", "", "strPkg", "", "Landroid/content/Context;",
        "context", "", "iType", "", "", "", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ProcessTracker {
    @NotNull
    public static final ProcessTracker INSTANCE = new ProcessTracker();
    @NotNull
    public static LinkedList<ProcessListener> callbacks = new LinkedList<>();
    @Nullable
    public static String processName = "";
    // Stays true until the process type has been resolved once
    @NotNull
    public static final AtomicBoolean initialized = new AtomicBoolean(true);
    // Starts as the main type, so isMainProcess is true before initialize has run.
    public static int processType = ProcessType.Companion.getMainType();

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/OooOo$OooO00o;",
            "", "", "strProcessName", "", "", "", "", "strPkg", "", "", "core_release"}, k = 1, mv = {1,
            6, 0})
    public interface ProcessListener {
        void onMainProcess(@Nullable String name);

        void onOtherProcess(@Nullable String name);

        void onSubProcess(@Nullable String name);

        // Used only by matchesCallback.
        boolean matchesProcess(@Nullable String strPkg);
    }

    // The default is main, which covers a null process name, a null context and a name outside the
    // package. For example, with package p a name of p stays main, p plus the first suffix gives
    // sub, and p plus the alternate suffix gives other. The sub check runs first, so it wins if
    // both prefixes match. All comparisons are case-sensitive.
    public final int resolveProcessType(Context context) {
        int iType = ProcessType.Companion.getMainType();
        String strProcessName = ProcessUtils.instance.getProcessName(context);
        if (strProcessName != null) {
            processName = strProcessName;
            if (context != null) {
                String strBasePackage = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(strBasePackage, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Only processes of this package are classified by their name suffix
                if (StringsKt.startsWith(strProcessName, strBasePackage, false)) {
                    iType = ProcessType.Companion.getMainType();
                    String strMainSuffix = Intrinsics.stringPlus(context.getPackageName(), PackageSuffixes.INSTANCE.getSuffix());
                    String strAltSuffix = Intrinsics.stringPlus(context.getPackageName(), PackageSuffixes.INSTANCE.getAltSuffix());
                    if (StringsKt.startsWith(strProcessName, strMainSuffix, false)) {
                        iType = ProcessType.Companion.getSubType();
                    } else if (StringsKt.startsWith(strProcessName, strAltSuffix, false)) {
                        iType = ProcessType.Companion.getOtherType();
                    }
                }
            }
        }
        return iType;
    }

    public final void clearCallbacks() {
        callbacks.clear();
    }

    // This does not clear the initialized flag, so a first initialize call afterwards overwrites
    // the value set here.
    public final void setProcessType(int i) {
        processType = i;
    }

    public final void addCallback(@Nullable ProcessListener cb) {
        if (cb != null) {
            callbacks.add(cb);
        }
    }

    // Returns at the first listener that answers true. If a listener throws, the scan stops and
    // the result is false.
    public final boolean matchesCallback(@Nullable String strPkg) {
        try {
            for (ProcessListener fnCallback : callbacks) {
                if (fnCallback.matchesProcess(strPkg)) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return false;
    }

    @Nullable
    public final String getProcessName() {
        return processName;
    }

    public final void initialize(@Nullable Context context) {
        try {
            AtomicBoolean atomicBoolean = initialized;
            synchronized (atomicBoolean) {
                // getAndSet(false) lets only the first call resolve the type. Later calls reuse
                // the stored processType but still notify every listener again.
                if (atomicBoolean.getAndSet(false)) {
                    processType = resolveProcessType(context);
                }
                Unit unit = Unit.INSTANCE;
            }
            AppLog.instance.debug(Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), processType));
            // At most one group of callbacks runs. A type matching none of the three checks
            // notifies no one.
            if (isMainProcess()) {
                for (ProcessListener fnCallback : callbacks) {
                    fnCallback.onMainProcess(processName);
                }
                return;
            }
            if (isSubProcess()) {
                for (ProcessListener fnCallback2 : callbacks) {
                    fnCallback2.onSubProcess(processName);
                }
                return;
            }
            if (isOtherProcess()) {
                for (ProcessListener fnCallback3 : callbacks) {
                    fnCallback3.onOtherProcess(processName);
                }
            }
        } catch (Exception e) {
            // An exception from any listener aborts the notifications for the remaining listeners.
            AppLog.instance.logError(e);
        }
    }

    public final boolean isOtherProcess() {
        return processType == ProcessType.Companion.getOtherType();
    }

    public final boolean isMainProcess() {
        return processType == ProcessType.Companion.getMainType();
    }

    public final boolean isSubProcess() {
        return processType == ProcessType.Companion.getSubType();
    }
}
