/*
 * Pins a home-screen shortcut that opens a package through VFShortcutRouter, and passes the
 * launcher's pin result back to a caller. installShortcut first stores the caller's callback in
 * the shared static scRegion. It then builds a router intent carrying the package name and a flag
 * saying whether VFPackageManager knows the package as an inner app. Finally it asks the system to
 * pin the shortcut, with a broadcast to ShortcutIntentReceiver as the result channel. The receiver
 * reads scRegion through Companion when that broadcast arrives, so only the callback from the
 * latest installShortcut call is notified.
 */
package com.bradaro.api.SuperAPI;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bradaro.api.compatibility.VFPackageManager;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.shared.config.ExtrasKeys;

/**
 * 快捷方式管理类
 */
@Metadata(
        d1 = {""},
        d2 = {"Lcom/bradaro/api/SuperAPI/VFShortcutManager;", "", "()V", "installShortcut", "", "context", "Landroid/content/Context;", "strPkg", "", "icon", "Landroid/graphics/Bitmap;", "label", "sc", "Lcom/bradaro/api/SuperAPI/IShortcutCallback;", "Companion", "ShortcutIntentReceiver", "api_release"},
        k = 1,
        mv = {1, 6, 0},
        xi = 48
)
public final class VFShortcutManager {
    // Holds the callback of the most recent installShortcut call; each call overwrites it, and
    // ShortcutIntentReceiver reads it later, outside that call.
    @Nullable
    public static IShortcutCallback scRegion;
    @NotNull
    public static final VFShortcutManager.Companion Companion = new VFShortcutManager.Companion((DefaultConstructorMarker)null);
    // The one shared instance, returned by both getInstance methods.
    @NotNull
    public static final VFShortcutManager sInstance = new VFShortcutManager();

    @SuppressLint({"RestrictedApi", "UnspecifiedImmutableFlag"})
    public final void installShortcut(@NotNull Context context, @NotNull String strPkg, @NotNull Bitmap icon, @NotNull String label, @NotNull IShortcutCallback sc) {
        try {
            // Stored before anything that can throw, so the callback stays registered even when
            // building or pinning the shortcut fails.
            scRegion = sc;
            PackageInfo packageInfo = VFPackageManager.get().getInnerAppPackageInfo(strPkg, 0);
            // True only when the inner package lookup returns info with a non-null package name; a
            // null lookup result gives false rather than an exception.
            boolean isDataApp = (packageInfo == null ? null : packageInfo.packageName) != null;
            Intent intent = new Intent(context, VFShortcutRouter.class);
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The router reads these two extras to choose between launching an inner app and a
            // regular app.
            intent.putExtra(ExtrasKeys.INSTANCE.getPackageKey(), strPkg);
            intent.putExtra(ExtrasKeys.INSTANCE.getInnerFlagKey(), isDataApp);

            // 创建快捷方式对象
            ShortcutInfoCompat shortcutInfo = (new ShortcutInfoCompat.Builder(context, strPkg)).setIcon(IconCompat.createWithBitmap(icon)).setShortLabel(label).setIntent(intent).build();
            // 向系统中申请固定快捷方式
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 31) { // Android S 及以上需显式指定可变性标志
                // Request code 0 and an identical receiver intent on every call, so each call
                // resolves to the same PendingIntent.
                pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, VFShortcutManager.ShortcutIntentReceiver.class), 167772160);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, VFShortcutManager.ShortcutIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The launcher sends this broadcast when the shortcut is pinned, so a refused pin
            // request never reaches the callback.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, pendingIntent.getIntentSender());
        } catch (Exception e) {
            // Failures are only printed, and the caller hears nothing through sc in that case.
            e.printStackTrace();
        }

    }

    @JvmStatic
    @NotNull
    public static final VFShortcutManager getInstance() {
        return Companion.getInstance();
    }

    @Metadata(
            d1 = {""},
            d2 = {"Lcom/bradaro/api/SuperAPI/VFShortcutManager$ShortcutIntentReceiver;", "Landroid/content/BroadcastReceiver;", "()V", "onReceive", "", "context", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "api_release"},
            k = 1,
            mv = {1, 6, 0},
            xi = 48
    )
    public static final class ShortcutIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(@NotNull Context context, @NotNull Intent intent) {
            // Reads the shared static when the broadcast arrives, so if installShortcut ran again
            // before then, the newer callback runs instead.
            IShortcutCallback scr = VFShortcutManager.Companion.getScRegion();
            // Nothing is held when no callback was ever stored or it was cleared with
            // setScRegion(null).
            if (scr != null) {
                scr.onShortcutInstallResult(context, intent);
            }
        }
    }

    @Metadata(
            d1 = {""},
            d2 = {"Lcom/bradaro/api/SuperAPI/VFShortcutManager$Companion;", "", "()V", "sInstance", "Lcom/bradaro/api/SuperAPI/VFShortcutManager;", "scRegion", "Lcom/bradaro/api/SuperAPI/IShortcutCallback;", "getScRegion", "()Lcom/bradaro/api/SuperAPI/IShortcutCallback;", "setScRegion", "(Lcom/bradaro/api/SuperAPI/IShortcutCallback;)V", "getInstance", "api_release"},
            k = 1,
            mv = {1, 6, 0},
            xi = 48
    )
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final VFShortcutManager getInstance() {
            return VFShortcutManager.sInstance;
        }

        @Nullable
        public final IShortcutCallback getScRegion() {
            return VFShortcutManager.scRegion;
        }

        // Overwrites the shared callback; passing null silences ShortcutIntentReceiver.
        public final void setScRegion(@Nullable IShortcutCallback scRegion) {
            VFShortcutManager.scRegion = scRegion;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
