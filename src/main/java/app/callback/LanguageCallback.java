package app.callback;

import com.dalbera.lib.bean.setting.LanguageBean;

/**
 * Told the language picked in LanguageDialog when it is confirmed.
 */
public interface LanguageCallback {
    void onLanguageSelected(LanguageBean languageBean);
}
