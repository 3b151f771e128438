package com.sandbox.plugin.space.ui.bean.setting;

import com.sandbox.plugin.space.ui.helper.preference.UninstallPreferences;

/**
 * The stored uninstall settings: whether the user chose not to be asked before an uninstall.
 */
public class UninstallSetting {

    public boolean noReminder;

    public static UninstallSetting getInstance() {
        UninstallSetting setting = new UninstallSetting();
        setting.noReminder = UninstallPreferences.getInstance().preferences()
                .getBoolean(UninstallPreferences.NO_REMINDER_KEY, false);
        return setting;
    }
}
