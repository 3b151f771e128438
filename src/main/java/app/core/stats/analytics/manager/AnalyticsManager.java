package app.core.stats.analytics.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.manager.LanguageManager;

/**
 * Tells analytics about the user's settings that its figures are split by.
 */
public class AnalyticsManager {

    private static final String EVENT_LANGUAGE = "language";
    private static volatile AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the app's current language.
     */
    public void refresh(Context context) {
        MobclickAgent.onEvent(context, EVENT_LANGUAGE, LanguageManager.getInstance().getLanguage());
    }
}
