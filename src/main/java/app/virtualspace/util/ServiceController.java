package app.virtualspace.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the virtual space's service counts as running; kept in the app's preferences.
 */
public class ServiceController {

    public static final String RUNNING_KEY = "vs_service_running";

    public static void setRunning(Context context, boolean running) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(RUNNING_KEY, running).apply();
    }
}
