package app.core.user.account.session;

import app.core.lib.prefs.PrefsProvider;

/**
 * Keeps the user's settings among the parameters that the app sends the server for this install.
 */
public class UserTracker {

    private static final String PARAM_LANGUAGE = "language";
    private static volatile UserTracker instance;

    private UserTracker() {
    }

    public static UserTracker getInstance() {
        if (instance == null) {
            synchronized (UserTracker.class) {
                if (instance == null) {
                    instance = new UserTracker();
                }
            }
        }
        return instance;
    }

    public void setLanguage(String language) {
        PrefsProvider.getInstance().putParam(PARAM_LANGUAGE, language);
    }
}
