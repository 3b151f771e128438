/*
 * Replaces the answer to a provider list query with the providers ProviderInstaller holds, but
 * only when the call's first argument, as a string, equals the cached name of the current process.
 * The map's ProviderInfo values are copied into a new list, and ReflectiveListBridge wraps that
 * list to fit the hooked method's return type. Any other call, or one whose lookup throws, gets
 * the superclass result.
 */
package app.hooks;

import android.content.pm.ProviderInfo;

import app.core.ProviderInstaller;
import app.hiddenapi.ProcessContext;
import app.hook3.MethodInvocation;
import app.hook3.VFProcessFilter;
import app.log.AppLog;
import app.storage2.ReflectiveListBridge;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProviderMapHook extends VFProcessFilter {
    @Override
    @Nullable
    public Object intercept(@NotNull MethodInvocation methodInvocation) {
        try {
            // Queries made for the current process get the installed providers
            Object[] args = methodInvocation.getArguments();
            if (args != null) {
                String name = String.valueOf(args[0]);
                String processName = ProcessContext.INSTANCE.getCachedProcessName();
                // Intrinsics.areEqual handles nulls, so a null cached process name never equals
                // the converted argument, which String.valueOf never leaves null.
                if (Intrinsics.areEqual(name, processName)) {
                    Map<String, ProviderInfo> providers = ProviderInstaller.companion.getInstance().getProviders();
                    List<ProviderInfo> arrayList = new ArrayList<>(providers.size());
                    Iterator<Map.Entry<String, ProviderInfo>> it = providers.entrySet().iterator();
                    // An empty provider map still returns a wrapped empty list rather than
                    // deferring to the superclass.
                    if (!it.hasNext()) {
                        return ReflectiveListBridge.Companion.getInstance().wrapIfAssignable(arrayList, methodInvocation.getMethod());
                    } else {
                        while (it.hasNext()) {
                            arrayList.add(it.next().getValue());
                        }
                        return ReflectiveListBridge.Companion.getInstance().wrapIfAssignable(arrayList, methodInvocation.getMethod());
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return super.intercept(methodInvocation);
    }
}
