/*
 * Service counterpart of ActivityFirstHook: SingleQueryHook keeps a superclass ResolveInfo when it
 * has a serviceInfo, and otherwise returns the first enabled match from
 * PackageRegistry.queryServices. AppInfoPatcher patches each match's serviceInfo; a null or empty
 * registry list is returned untouched, so the lookup yields null.
 */
package app.hooks;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.core.PackageRegistry;
import app.hooks.ComponentResolver.SingleQueryHook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ServiceFirstHook extends SingleQueryHook {

    public ServiceFirstHook(ComponentResolver componentResolver) {
        componentResolver.super();
    }

    @Override
    @Nullable
    public List<ResolveInfo> queryIntents(@NotNull Intent intent, @Nullable String resolvedType, int flags) {
        List<ResolveInfo> list = PackageRegistry.INSTANCE.getInstance().queryServices(intent, resolvedType, flags);
        if (list == null || list.isEmpty()) {
            return list;
        }
        for (ResolveInfo resolveInfo : list) {
            ComponentResolver.getAppInfoPatcher().invoke(resolveInfo.serviceInfo);
        }
        return list;
    }

    @Override
    public boolean isValid(@NotNull ResolveInfo resolveInfo) {
        return resolveInfo.serviceInfo != null;
    }
}
