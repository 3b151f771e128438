package core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbera.android.network.download.NetworkChangeHelper;
import com.dalbera.lib.app.LibApplication;

/**
 * The user's settings, kept in the app's preferences.
 */
public class SettingManager {

    private static final String PREFS = "settings";
    private static final String KEY_DOWN_BY_WIFI = "down_by_wifi";
    private static final String KEY_DEL_AFTER_INSTALL = "del_after_install";
    private static final String KEY_APP_UPDATE_NOTICE = "app_update_notice";
    private static final String KEY_WEBSITE_NOTICE = "website_notice";
    private static final String KEY_THEME_MODE = "theme_mode";

    private static SettingManager instance;

    private final SharedPreferences prefs;
    private final Config config = new Config();

    private SettingManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        config.downByWifi = prefs.getBoolean(KEY_DOWN_BY_WIFI, false);
        config.delAfterInstall = prefs.getBoolean(KEY_DEL_AFTER_INSTALL, false);
        config.appUpdateNotice = prefs.getBoolean(KEY_APP_UPDATE_NOTICE, true);
        config.website_notice = prefs.getBoolean(KEY_WEBSITE_NOTICE, false);
        config.themeMode = prefs.getInt(KEY_THEME_MODE, 0);
    }

    public static synchronized SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager(LibApplication.instance);
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Downloads only over Wi-Fi; turning it off starts the downloads that wait for Wi-Fi.
     */
    public void setDownByWifi(boolean downByWifi) {
        config.downByWifi = downByWifi;
        prefs.edit().putBoolean(KEY_DOWN_BY_WIFI, downByWifi).apply();
        NetworkChangeHelper.checkNetwork();
    }

    public void setDelAfterInstall(boolean delAfterInstall) {
        config.delAfterInstall = delAfterInstall;
        prefs.edit().putBoolean(KEY_DEL_AFTER_INSTALL, delAfterInstall).apply();
    }

    public void setAppUpdateNotice(boolean appUpdateNotice) {
        config.appUpdateNotice = appUpdateNotice;
        prefs.edit().putBoolean(KEY_APP_UPDATE_NOTICE, appUpdateNotice).apply();
    }

    /**
     * True once the website notice has been shown.
     */
    public void setWebsiteNotice(boolean websiteNotice) {
        config.website_notice = websiteNotice;
        prefs.edit().putBoolean(KEY_WEBSITE_NOTICE, websiteNotice).apply();
    }

    /**
     * 0 the normal theme, 1 the dark theme, 2 the system's.
     */
    public void setThemeMode(int themeMode) {
        config.themeMode = themeMode;
        prefs.edit().putInt(KEY_THEME_MODE, themeMode).apply();
    }

    public static class Config {

        public boolean downByWifi;
        public boolean delAfterInstall;
        public boolean appUpdateNotice;
        public boolean website_notice;
        /**
         * 0 normal, 2 follow the system, any other value dark.
         */
        public int themeMode;
    }
}
