/*
 * Determines the process name Android would use for a manifest component. Each method reads the
 * component's processName and falls back to its packageName when processName is null, since a
 * component with no separate process runs in its package's default process. The chosen name is
 * written to AppLog at debug level. Any Exception is logged, and null is returned. The class holds
 * no state, and all methods are reached through the static Companion.
 */
package app.storage2;

import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import app.log.AppLog;
import strings.StringDecoder;
import app.shared.Remark;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {}, d1 = {""}, d2 = {"LOooOO0o/OooOO0;", "", "<init>", "()V", "", "core_release"}, k = 1, mv = {1, 6, 0})
public final class ProcessNames {
    public static final @NotNull Companion companion = new Companion(null);

    @Metadata(bv = {}, d1 = {""}, d2 = {"LOooOO0o/OooOO0$OooO00o;", "", "Landroid/content/pm/ActivityInfo;", "oneInfo", "", "", "Landroid/content/pm/ServiceInfo;", "Landroid/content/pm/ComponentInfo;", "Landroid/content/pm/ProviderInfo;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        // Example: processName null and packageName "com.example.app" returns "com.example.app". A
        // non-null processName such as "com.example.app:remote" is returned as is.
        public final @Nullable String serviceProcessName(@NotNull ServiceInfo serviceInfo) {
            Intrinsics.checkNotNullParameter(serviceInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                String str = serviceInfo.processName;
                if (str == null) {
                    str = serviceInfo.packageName;
                }
                AppLog.Logger appLog = AppLog.instance;
                String stringPlus = Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                appLog.debug(stringPlus);
                return str;
            } catch (Exception e) {
                AppLog.Logger appLog2 = AppLog.instance;
                appLog2.logError(e);
                return null;
            }
        }

        // Unlike the other methods, this one accepts a null ActivityInfo. In that case both
        // lookups yield null, the null is logged, and null is returned without throwing.
        @Remark(content = "FozaResolver")
        public final @Nullable String activityProcessName(@Nullable ActivityInfo activityInfo) {
            try {
                String activityProcessName = activityInfo != null ? activityInfo.processName : null;
                if (activityProcessName == null) {
                    activityProcessName = activityInfo != null ? activityInfo.packageName : null;
                }
                AppLog.Logger appLog = AppLog.instance;
                String stringPlus = Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), activityProcessName);
                appLog.debug(stringPlus);
                return activityProcessName;
            } catch (Exception e) {
                AppLog.Logger appLog2 = AppLog.instance;
                appLog2.logError(e);
                return null;
            }
        }

        // Applies the same null-fallback rule to a content provider's ProviderInfo. A null
        // providerInfo fails the parameter check before the try block, so it throws instead of
        // returning null.
        public final @Nullable String providerProcessName(@NotNull ProviderInfo providerInfo) {
            Intrinsics.checkNotNullParameter(providerInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                String str = providerInfo.processName;
                if (str == null) {
                    str = providerInfo.packageName;
                }
                AppLog.Logger appLog = AppLog.instance;
                String stringPlus = Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                appLog.debug(stringPlus);
                return str;
            } catch (Exception e) {
                AppLog.Logger appLog2 = AppLog.instance;
                appLog2.logError(e);
                return null;
            }
        }

        // Works for any ComponentInfo subclass, including ServiceInfo, ActivityInfo and
        // ProviderInfo. The typed methods above apply the same fallback rule to their specific
        // type.
        public final @Nullable String componentProcessName(@NotNull ComponentInfo componentInfo) {
            Intrinsics.checkNotNullParameter(componentInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                String str = componentInfo.processName;
                if (str == null) {
                    str = componentInfo.packageName;
                }
                AppLog.Logger appLog = AppLog.instance;
                String stringPlus = Intrinsics.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                appLog.debug(stringPlus);
                return str;
            } catch (Exception e) {
                AppLog.Logger appLog2 = AppLog.instance;
                appLog2.logError(e);
                return null;
            }
        }

        // Overload used by the static companion field initializer, which passes null; it simply
        // delegates to the no-arg constructor.
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
