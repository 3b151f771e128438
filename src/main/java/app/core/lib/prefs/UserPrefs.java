/*
 * Keeps the user's language and push token in a private preferences file, reached through one
 * instance made on first use. Each setter uses apply, so the value is in memory at once and
 * written to disk in the background.
 */
package app.core.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbera.lib.app.LibApplication;

import java.util.Locale;

/**
 * The user's stored choices: the app's language and the push registration.
 */
public class UserPrefs {

    private static final String PREFS_NAME = "user_prefs";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_PUSH_TOKEN = "push_token";
    /**
     * Double-checked locking makes the instance only once even when threads race, and volatile
     * lets other threads see it fully built.
     */
    private static volatile UserPrefs instance;
    private final SharedPreferences prefs;

    private UserPrefs() {
        // LibApplication.instance must already be set before the first getInstance call.
        prefs = LibApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * The language the user chose, else the device's.
     */
    public String getLanguage() {
        String language = prefs.getString(KEY_LANGUAGE, null);
        // Both a missing and an empty stored value fall back to the device locale, so storing ""
        // on a French device gives "fr".
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public PushInfo getPushInfo() {
        PushInfo info = new PushInfo();
        // The token is null until one is stored. Each call builds a new PushInfo, so changing it
        // stores nothing.
        info.pushToken = prefs.getString(KEY_PUSH_TOKEN, null);
        return info;
    }

    public void setPushToken(String pushToken) {
        prefs.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    /**
     * The push registration: the token that the push service gave this install.
     */
    public static class PushInfo {
        public String pushToken;
    }
}
