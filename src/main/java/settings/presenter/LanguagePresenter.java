package settings.presenter;

import android.text.TextUtils;

import com.dalbera.lib.bean.setting.LanguageBean;

import app.manager.LanguageManager;
import app.ui.presenter.PagedListPresenter;
import settings.view.LanguageSetView;

/**
 * Loads the languages the app offers into the list, as one page.
 */
public class LanguagePresenter extends PagedListPresenter<LanguageSetView, LanguageBean> {

    @Override
    public void requestData() {
        deliverList(LanguageManager.getInstance().getLanguages());
    }

    /**
     * True when the code is the app's current language.
     */
    public boolean isSearchMatch(String query) {
        return TextUtils.equals(query, LanguageManager.getInstance().getLanguage());
    }
}
