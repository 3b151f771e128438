package app.manager;

import android.content.res.Resources;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.setting.LanguageBean;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The languages the app offers, in the order of the app's resources (codes and names).
     */
    public List<LanguageBean> getLanguages() {
        Resources resources = LibApplication.instance.getResources();
        String[] codes = resources.getStringArray(R.array.app_language_codes);
        String[] names = resources.getStringArray(R.array.app_language_names);
        List<LanguageBean> languages = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            languages.add(new LanguageBean(codes[i], names[i]));
        }
        return languages;
    }
}
