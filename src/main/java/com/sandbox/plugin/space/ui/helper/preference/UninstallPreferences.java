/*
 * Keeps the uninstall confirm's choice in the app's default shared preferences, the same store
 * that holds AppConfig's switch, under its own key. Writes go through Editor: edit() wraps a fresh
 * platform editor, setNoReminder stages the value and returns the Editor for chaining, and nothing
 * is stored until apply() runs.
 */
package com.sandbox.plugin.space.ui.helper.preference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalbera.lib.app.LibApplication;

/**
 * The uninstall confirm's "don't remind me again" choice, kept in the app's preferences.
 */
public class UninstallPreferences {

    public static final String NO_REMINDER_KEY = "vs_uninstall_no_reminder";
    private static final UninstallPreferences instance = new UninstallPreferences();

    public static UninstallPreferences getInstance() {
        return instance;
    }

    /**
     * Looked up again on each call through LibApplication.instance, so that instance must be set
     * before the first use.
     */
    public SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(LibApplication.instance);
    }

    public Editor edit() {
        return new Editor(preferences().edit());
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor setNoReminder(boolean noReminder) {
            editor.putBoolean(NO_REMINDER_KEY, noReminder);
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
