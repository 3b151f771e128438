/*
 * Looks up the activities a package exposes and returns either the full resolve list or just its
 * first match, as a ComponentName or an ActivityInfo. There are two lookup paths.
 * queryIntentActivities uses the given Context's PackageManager with an action-and-category intent
 * limited to the package. queryLauncherActivities goes through the shared PackageManagerProvider;
 * it targets a class named in the app's meta-data if there is one, and otherwise falls back to the
 * action-and-category intent. The find methods return null when nothing resolves, while the
 * getActivityInfo methods log any exception and return a blank ActivityInfo instead.
 */
package app.storage2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import strings.StringDecoder;
import core.PackageManagerProvider;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import app.log.AppLog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOO0o/Oooo000;",
        "", "Landroid/content/Context;", "context", "", "packageName", "Landroid/content/ComponentName;", "", "",
        "Landroid/content/pm/ResolveInfo;", "", "Landroid/content/pm/ActivityInfo;", "", "<init>", "()V",
        "core_release"}, k = 1, mv = {1, 6, 0})
public final class ActivityResolver {
    @NotNull
    public static final ActivityResolver INSTANCE = new ActivityResolver();

    @JvmStatic
    public static final List<ResolveInfo> queryIntentActivities(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // The intent carries a decoded action and a null data Uri; with setPackage below, only
        // activities of that package can match.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        intent.addCategory(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setPackage(packageName);
        // Flags of 0 apply no extra match filtering.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        // The Kotlin check throws NullPointerException if the platform returns null, so callers
        // can rely on a non-null list.
        Intrinsics.checkNotNullExpressionValue(infos,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return infos;
    }

    @JvmStatic
    public static final List<ResolveInfo> queryLauncherActivities(String packageName) {
        PackageManagerProvider.Companion packageManagerProvider = PackageManagerProvider.Companion;
        // The flag value is passed through unchanged.
        ApplicationInfo applicationInfo = packageManagerProvider.getPackageManager().getApplicationInfo(packageName, 134348992);
        Bundle metaData;
        // The class name is null when the app info is null, it has no meta-data, or the key is
        // absent; each of these cases takes the fallback intent below.
        String str = (applicationInfo == null || (metaData = applicationInfo.metaData) == null) ? null : metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Intent intent = new Intent();
        boolean hasClassName = true;
        if (str == null) {
            hasClassName = false;
        }
        // An activity class named in the meta-data is targeted directly
        if (hasClassName) {
            // Throws NullPointerException for a null package, but only on the direct-class branch.
            Intrinsics.checkNotNull(packageName);
            intent.setClassName(packageName, str);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addCategory(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.setPackage(packageName);
        }
        // Runs for both branches, so the explicit-class intent is also restricted to the package.
        intent.setPackage(packageName);
        List<ResolveInfo> baseApps = packageManagerProvider.getPackageManager().queryActivities(intent, null, 131072);
        // A null result becomes an empty list, which lets every caller call isEmpty without a null
        // check.
        if (baseApps == null) {
            return new ArrayList();
        }
        return baseApps;
    }

    @JvmStatic
    @Nullable
    public static final ComponentName findComponentName(@NotNull Context context, @Nullable String packageName) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ResolveInfo> listQueryIntentActivities = queryIntentActivities(context, packageName);
        // The first resolved activity wins. The ComponentName is built from the caller's
        // packageName rather than the activity's own package field.
        return !listQueryIntentActivities.isEmpty() ? new ComponentName(packageName, listQueryIntentActivities.get(0).activityInfo.name) : null;
    }

    @JvmStatic
    @Nullable
    public static final ComponentName findComponentByPackage(@Nullable String packageName) {
        List<ResolveInfo> listQueryLauncherActivities = queryLauncherActivities(packageName);
        return !listQueryLauncherActivities.isEmpty() ? new ComponentName(packageName, listQueryLauncherActivities.get(0).activityInfo.name) : null;
    }

    @JvmStatic
    @NotNull
    public static final ActivityInfo getActivityInfo(@Nullable Context context, @Nullable String packageName) {
        try {
            // A null context skips the lookup and ends in the blank ActivityInfo below.
            List<ResolveInfo> infoList = context == null ? null : queryIntentActivities(context, packageName);
            if (infoList != null && !infoList.isEmpty()) {
                ActivityInfo activityInfo = infoList.get(0).activityInfo;
                if (activityInfo != null) {
                    return activityInfo;
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        // A default-constructed ActivityInfo is returned, so callers never see null but must
        // handle empty fields.
        return new ActivityInfo();
    }

    @JvmStatic
    @NotNull
    public static final ActivityInfo getActivityInfoForPackage(@Nullable String packageName) {
        try {
            AppLog.instance.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any exception thrown by the provider or the query is caught below and logged.
            List<ResolveInfo> infoList = queryLauncherActivities(packageName);
            if (!infoList.isEmpty()) {
                ActivityInfo activityInfo = infoList.get(0).activityInfo;
                if (activityInfo != null) {
                    return activityInfo;
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return new ActivityInfo();
    }
}
