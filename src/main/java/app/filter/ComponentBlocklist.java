/*
 * Decides whether a component, a component's info or a package should be treated as blocked. The
 * component and info checks end in isPackageBlocked. That method consults the sandbox loader's
 * current target process and then a list of BaseHookObserver filters. The list lives in one shared
 * instance reached through the companion or the static accessors; addFilter appends to it and
 * clear empties it. The checking and mutating methods log exceptions through AppLog, and the
 * checks then answer false.
 */
package app.filter;

import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

import com.bradaro.Data.VFTargetProcessInfo;

import app.core2.SandboxAppLoader;


import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.log.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.util.Iterator;
import java.util.LinkedList;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOOo/OooOOO;",
        "", "LOooOOOo/OooOOOO;", "bc", "", "", "", "", "szPackage", "", "Landroid/content/ComponentName;",
        "comp", "Landroid/content/pm/ComponentInfo;", "ci", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ComponentBlocklist {
    // Observers are asked in insertion order, and duplicates are kept because addFilter does no
    // check.
    @NotNull
    public final LinkedList<BaseHookObserver> blackList;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // The companion's getInstance, the static getInstance and getSharedInstance all return this
    // object.
    @NotNull
    public static final ComponentBlocklist sInstance = new ComponentBlocklist();

    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOOo/OooOOO$OooO00o;",
            "", "LOooOOOo/OooOOO;", "", "sInstance", "LOooOOOo/OooOOO;", "<init>", "()V", "core_release"}, k = 1, mv = {1,
            6, 0})
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final ComponentBlocklist getInstance() {
            return ComponentBlocklist.getInstance();
        }

        // Synthetic overload used by Kotlin's default constructor call
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Null observers are ignored, and any exception from the list is logged rather than thrown.
    public final void addFilter(@Nullable BaseHookObserver observer) {
        if (observer == null) {
            return;
        }
        try {
            this.blackList.add(observer);
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
        }
    }

    // A component matching both a decoded class name and a decoded package name is blocked
    // outright. Otherwise the package name alone decides, through isPackageBlocked. Exceptions are
    // logged and read as not blocked.
    public final boolean isComponentBlocked(@Nullable ComponentName componentName) {
        try {
            if (Intrinsics.areEqual(componentName != null ? componentName.getClassName() : null, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (Intrinsics.areEqual(componentName != null ? componentName.getPackageName() : null, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
            return isPackageBlocked(componentName != null ? componentName.getPackageName() : null);
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
            return false;
        }
    }

    // Only the info's package name is checked; a null info passes null on, which isPackageBlocked
    // reports as not blocked.
    public final boolean isInfoBlocked(@Nullable ComponentInfo componentInfo) {
        try {
            return isPackageBlocked(componentInfo == null ? null : componentInfo.packageName);
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
            return false;
        }
    }

    // Null yields false. Otherwise every package counts as blocked while the current target
    // process name ends with a decoded suffix; ignoreCase is false, so the match is
    // case-sensitive. Failing that, the first observer whose isBlack accepts the name decides. An
    // empty list or an exception gives false.
    public final boolean isPackageBlocked(@Nullable String str) {
        if (str == null) {
            return false;
        }
        try {
            VFTargetProcessInfo targetInfo = SandboxAppLoader.Companion.getInstance().getTargetProcessInfo();
            String processName = targetInfo == null ? null : targetInfo.getProcessName();
            if (processName != null && StringsKt.endsWith(processName, StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                return true;
            }
            LinkedList<BaseHookObserver> linkedList = this.blackList;
            Iterator<BaseHookObserver> it = linkedList.iterator();
            while (it.hasNext()) {
                BaseHookObserver next = it.next();
                if (next.isBlack(str)) {
                    return true;
                }
            }
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
        }
        return false;
    }

    // Drops every observer, so package checks then rest only on the process-name rule.
    public final void clear() {
        try {
            this.blackList.clear();
        } catch (Exception e1) {
            AppLog.instance.logError(e1);
        }
    }

    public ComponentBlocklist() {
        this.blackList = new LinkedList<>();
    }

    // Backing accessor for the companion
    public static final ComponentBlocklist getInstance() {
        return sInstance;
    }

    @JvmStatic
    @NotNull
    public static final ComponentBlocklist getSharedInstance() {
        return Companion.getInstance();
    }
}
