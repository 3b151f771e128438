package app.manager;

import app.core.lib.prefs.UserPrefs;

/**
 * The language that the app shows and asks the server for.
 */
public class LanguageManager {

    private static volatile LanguageManager instance;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The user's chosen language, else the device's.
     */
    public String getLanguage() {
        return UserPrefs.getInstance().getLanguage();
    }
}
