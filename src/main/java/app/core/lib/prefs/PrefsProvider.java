package app.core.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbera.lib.app.LibApplication;

import java.util.Map;

/**
 * The app's stored request parameters (device, language, channel...), kept in their own
 * preferences file and sent to the server as they are.
 */
public class PrefsProvider {

    private static final String PREFS_NAME = "params";
    private static volatile PrefsProvider instance;
    private final SharedPreferences prefs;

    private PrefsProvider() {
        prefs = LibApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsProvider getInstance() {
        if (instance == null) {
            synchronized (PrefsProvider.class) {
                if (instance == null) {
                    instance = new PrefsProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Every stored parameter, by name.
     */
    public Map<String, ?> getParams() {
        return prefs.getAll();
    }

    public void putParam(String name, String value) {
        prefs.edit().putString(name, value).apply();
    }
}
