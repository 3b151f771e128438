package app.core.plugin.module.ui.utils.settings;

import android.app.Activity;

/**
 * The toolbox's main setting: the system settings of the app itself, or of the package given.
 */
public class MainSettingLauncher {

    public void show(Activity activity, String packageName) {
        AppSettingsLauncher.openAppSettings(activity, packageName == null ? activity.getPackageName() : packageName);
    }
}
