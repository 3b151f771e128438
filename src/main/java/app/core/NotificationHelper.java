/*
 * Namespaces Android notification channel ids by the package name of the current target process,
 * so that several packages can share one real NotificationManager. Each id is prefixed with a
 * decoded string, then the package name, then "@". Channels being sent out get the prefix added in
 * place, and notifications have their reflected channel id rewritten the same way. Channel lists
 * coming back are filtered to the current package's prefix and stripped of it again. All mutation
 * goes through ReflectUtil field writes, and most failures are logged and swallowed rather than
 * thrown.
 */
package app.core;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.bradaro.Data.VFTargetProcessInfo;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AppContextHolder;
import app.core2.SandboxAppLoader;
import app.log.AppLog;
import app.log.RomDetector;
import app.reflect2.ReflectUtil;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.shared.Remark;
import meta.store.notify.NotifyDefaults;

/**
 * Holds no state except the lazily cached NotificationManager, and every accessor returns the one
 * INSTANCE.
 */
@Metadata(bv = {}, d1 = "", d2 = {"LOooOOO0/OooO;", "", "", "strChannel", "", "Landroid/app/NotificationChannel;", "channel", "", "", "list", "", "Landroid/app/Notification;", "oneNotification", "strAppPkg", "", "Landroid/app/NotificationManager;", "", "", "", "Landroid/graphics/drawable/Icon;", "icon", "", "([Landroid/graphics/drawable/Icon;)V", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public final class NotificationHelper {
    @NotNull
    public static final String PREFIX_CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    @NotNull
    public static final String SEPARATOR_CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    // Stays null until getNotificationManager obtains a manager from the app context; it is
    // public, so a value set here is reused as is.
    @Nullable
    public NotificationManager notificationManager;

    public static final NotificationHelper getInstance() {
        return INSTANCE;
    }

    // Returns the same object after mutating it, or null for null input. If a step throws, the
    // notification is returned with whatever changes were already made.
    @SuppressLint({"ResourceType"})
    @Nullable
    public final Notification applyNotificationIcon(@Nullable Notification notification) {
        String str;
        if (notification == null) {
            return null;
        }
        try {
            if (RomDetector.isAtLeastOreo()) {
                Object field = ReflectUtil.getField(notification, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (field == null) {
                    str = null;
                } else {
                    str = field.toString();
                }
                // A null or empty id falls back to the default channel id. For example, package
                // "com.a" and id "news" become the decoded prefix followed by "com.a@news".
                String strBuildChannelId = TextUtils.isEmpty(str) ? buildChannelId(NotifyDefaults.INSTANCE.getDefaultChannelId()) : buildChannelId(str);
                ReflectUtil.setField(notification, StringDecoder.decode(new byte[]{}, new byte[]{}), strBuildChannelId);
            }
            setIconsDefaults(notification.getSmallIcon(), notification.getLargeIcon());
            // Replaces the legacy int icon with the system default app icon, after the Icon
            // objects have been rewritten.
            notification.icon = android.R.mipmap.sym_def_app_icon;
            return notification;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return notification;
        }
    }

    // If the target process info is missing, the package part becomes the literal text "null",
    // because string concatenation renders null that way.
    @NotNull
    public final String buildChannelId(@Nullable String str) {
        return joinChannelKey(getCurrentProcessName(), str);
    }

    public final String joinChannelKey(String str, String str2) {
        return Intrinsics.stringPlus(buildPrefix(str), str2);
    }

    // A null list gives an empty list. Kept channels are also stripped of their prefix in place by
    // isOwnChannel. If an exception escapes the loop, the original list is returned unfiltered.
    @RequiresApi(api = 26)
    @Nullable
    public final List<NotificationChannel> filterOwnChannels(@Nullable List<NotificationChannel> list) {
        try {
            ArrayList arrayList = new ArrayList();
            if (list != null) {
                Iterator<NotificationChannel> it = list.iterator();
                while (it.hasNext()) {
                    NotificationChannel next = it.next();
                    if (isOwnChannel(next)) {
                        arrayList.add(next);
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            AppLog.instance.logError(e);
            return list;
        }
    }

    // Overwrites four reflected fields of the Icon: an int set to 2, the app context's Resources
    // (null when there is no context), the holder's package name, and the default app icon id.
    @Remark(content = "http://aospxref.com/android-12.0.0_r3/xref/frameworks/base/graphics/java/android/graphics/drawable/Icon.java")
    public final void setIconDefaults(Icon icon) {
        if (icon == null) {
            return;
        }
        try {
            ReflectUtil.setField(icon, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            String strDecode = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppContextHolder.Companion companion = AppContextHolder.Companion;
            Context contextO = companion.getInstance().getContext();
            ReflectUtil.setField(icon, strDecode, contextO == null ? null : contextO.getResources());
            ReflectUtil.setField(icon, StringDecoder.decode(new byte[]{}, new byte[]{}), companion.getInstance().getPackageName());
            ReflectUtil.setField(icon, StringDecoder.decode(new byte[]{}, new byte[]{}), android.R.mipmap.sym_def_app_icon);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // Null entries are skipped inside setIconDefaults, so getLargeIcon() returning null is
    // harmless.
    public final void setIconsDefaults(Icon... iconArr) {
        try {
            for (Icon icon : iconArr) {
                setIconDefaults(icon);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // The check has a side effect: a matching channel's id field is rewritten without the prefix.
    // Calling this twice on one channel therefore returns false the second time. A null channel
    // yields false.
    @RequiresApi(api = 26)
    public final boolean isOwnChannel(@Nullable NotificationChannel notificationChannel) {
        try {
            if (isOwnChannelId(notificationChannel == null ? null : notificationChannel.getId())) {
                if (notificationChannel == null) {
                    return true;
                }
                ReflectUtil.setField(notificationChannel, StringDecoder.decode(new byte[]{}, new byte[]{}), stripPrefix(notificationChannel.getId()));
                return true;
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return false;
    }

    // The change is not idempotent: running this twice on the same channel adds the prefix twice.
    @RequiresApi(api = 26)
    @Nullable
    public final NotificationChannel prefixChannelId(@Nullable NotificationChannel notificationChannel) {
        if (notificationChannel != null) {
            try {
                ReflectUtil.setField(notificationChannel, StringDecoder.decode(new byte[]{}, new byte[]{}), buildChannelId(notificationChannel.getId()));
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
        return notificationChannel;
    }

    // An exception stops the loop partway, and channels already visited keep their new ids.
    @RequiresApi(api = 26)
    @Nullable
    public final List<NotificationChannel> prefixChannelIds(@Nullable List<NotificationChannel> list) {
        if (list != null) {
            try {
                Iterator<NotificationChannel> it = list.iterator();
                while (it.hasNext()) {
                    prefixChannelId(it.next());
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
        return list;
    }

    // Matches on the given package, not the current process. Because the prefix ends in "@",
    // "com.a" removes "...com.a@x" but not "...com.ab@x".
    @RequiresApi(api = 26)
    public final void deleteChannelsForPackage(@Nullable String str) {
        List<NotificationChannel> notificationChannels;
        try {
            NotificationManager notificationManager = getNotificationManager();
            String strBuildPrefix = buildPrefix(str);
            if (notificationManager != null && (notificationChannels = notificationManager.getNotificationChannels()) != null) {
                for (NotificationChannel notificationChannel : notificationChannels) {
                    String id = notificationChannel.getId();
                    // A null id throws here. The catch below then ends the whole loop, so later
                    // channels are not deleted.
                    Intrinsics.checkNotNullExpressionValue(id, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (StringsKt.startsWith(id, strBuildPrefix, false)) {
                        notificationManager.deleteNotificationChannel(notificationChannel.getId());
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    // When the context is null, nothing is cached and the lookup is retried on the next call.
    public final NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            try {
                AppContextHolder.Companion companion = AppContextHolder.Companion;
                Context contextO = companion.getInstance().getContext();
                this.notificationManager = contextO == null ? null : contextO.getSystemService(NotificationManager.class);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }
        return this.notificationManager;
    }

    public final String buildPrefix(String str) {
        // Every prefix ends with "@", which separates the package name from the app's own channel
        // id.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + str + "@";
    }

    public final String getCurrentProcessName() {
        VFTargetProcessInfo targetProcessInfo = SandboxAppLoader.Companion.getInstance().getTargetProcessInfo();
        return targetProcessInfo == null ? null : targetProcessInfo.getPackageName();
    }

    public final boolean isOwnChannelId(String str) {
        try {
            // The prefix comparison is case-sensitive, since ignoreCase is passed as false.
            if (str != null && StringsKt.startsWith(str, buildPrefix(getCurrentProcessName()), false)) {
                return true;
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        return false;
    }

    // For example, the decoded prefix followed by "com.a@news" becomes "news". Null input and ids
    // without the current prefix are returned unchanged.
    public final String stripPrefix(String str) {
        String strBuildPrefix = buildPrefix(getCurrentProcessName());
        if (str == null || !StringsKt.startsWith(str, strBuildPrefix, false)) {
            return str;
        }
        String strSubstring = str.substring(strBuildPrefix.length());
        Intrinsics.checkNotNullExpressionValue(strSubstring, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strSubstring;
    }

    // The Kotlin companion only forwards to the static INSTANCE.
    @Metadata(bv = {}, d1 = "", d2 = {"LOooOOO0/OooO$OooO00o;", "", "LOooOOO0/OooO;", "", "", "PREFIX_CHANNEL_ID", "Ljava/lang/String;", "SEPARATOR_CHANNEL_ID", "sInstance", "LOooOOO0/OooO;", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final NotificationHelper getInstance() {
            return NotificationHelper.getInstance();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Returns the same object as INSTANCE and getInstance().
    @JvmStatic
    @NotNull
    public static final NotificationHelper getSharedInstance() {
        return Companion.getInstance();
    }
}
