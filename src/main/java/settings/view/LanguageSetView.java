package settings.view;

import com.dalbera.lib.bean.setting.LanguageBean;

import app.ui.base.listener.OnItemClickListener;
import app.view.ListDataView;

/**
 * The language list: it shows the languages, is told of a tapped row, and tells its rows which
 * language is the app's current one.
 */
public interface LanguageSetView extends ListDataView<LanguageBean>, OnItemClickListener<LanguageBean> {

    /**
     * True when the language code is the one the app uses now.
     */
    boolean isSearchMatch(String query);
}
