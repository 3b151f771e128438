package app.core.plugin.module.ui.utils.settings;

import android.app.Activity;

/**
 * The toolbox's extension setting: the system settings of the extension app that runs the space's
 * apps of the other ABI, or of the package given.
 */
public class ExtSettingLauncher {

    public static final String EXT_PACKAGE = "net.playmods.space_ap";

    public void show(Activity activity, String packageName) {
        AppSettingsLauncher.openAppSettings(activity, packageName == null ? EXT_PACKAGE : packageName);
    }
}
