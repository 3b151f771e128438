package app.core.base.rom;

import android.os.Build;

import java.util.Locale;

/**
 * What the phone's system (its maker's ROM) asks of the user beyond Android's own permissions.
 */
public class SystemChecks {

    /**
     * ROMs that keep apps from starting on their own until the user allows it in the app's
     * settings.
     */
    public static boolean isAutoPermissionSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor")
                || maker.contains("oppo") || maker.contains("vivo") || maker.contains("meizu");
    }

    /**
     * MIUI, which cuts an app's network until the user allows it for that app.
     */
    public static boolean isMiuiNetSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("xiaomi");
    }
}
