/*
 * Keeps one ignored version code in a private SharedPreferences file, reached through a single
 * instance created on first use. Each call reopens the preferences from the application object, so
 * the class holds no state besides that instance.
 */
package app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbera.lib.app.LibApplication;

/**
 * Remembers the app version whose update the user chose to ignore.
 */
public class UpdateManager {

    private static final String PREFS = "app_update";
    private static final String KEY_IGNORED_VERSION = "app_update_version";

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile UpdateManager instance;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void setIgnoredVersion(int versionCode) {
        // apply writes in the background; each call overwrites the key, so only the latest ignored
        // version is kept.
        prefs().edit().putInt(KEY_IGNORED_VERSION, versionCode).apply();
    }

    /**
     * 0 when no version was ignored.
     */
    public int getIgnoredVersion() {
        return prefs().getInt(KEY_IGNORED_VERSION, 0);
    }

    private SharedPreferences prefs() {
        // LibApplication.instance must be set before any call reaches here.
        return LibApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
