package com.sandbox.plugin.space.ui.helper.preference;

import android.preference.PreferenceManager;

import com.dalbera.lib.app.LibApplication;

/**
 * Whether the virtual space is switched on; kept in the app's preferences.
 */
public class AppConfig {

    public static final String ENABLED_KEY = "vs_enabled";

    public static void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(LibApplication.instance).edit().putBoolean(ENABLED_KEY, enabled).apply();
    }
}
