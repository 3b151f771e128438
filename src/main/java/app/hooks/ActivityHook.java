/*
 * Supplies activity matches from the PackageRegistry to BaseQueryHook, which filters them and
 * appends them to the list the hooked call returned. AppInfoPatcher patches each match's
 * activityInfo before the list is returned; a null registry result stays null, so nothing is
 * added.
 */
package app.hooks;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.core.PackageRegistry;
import app.hooks.ComponentResolver.BaseQueryHook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ActivityHook extends BaseQueryHook {
    @Override
    @Nullable
    public List<ResolveInfo> queryIntents(@NotNull Intent intent, @Nullable String resolvedType, int flags) {
        List<ResolveInfo> list = PackageRegistry.INSTANCE.getInstance().queryActivities(intent, resolvedType, flags);
        if (list != null) {
            for (ResolveInfo resolveInfo : list) {
                ComponentResolver.getAppInfoPatcher().invoke(resolveInfo.activityInfo);
            }
            return list;
        }
        return null;
    }
}
