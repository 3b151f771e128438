package app.ui.ad;

import com.dalbera.android.R;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.ad.AdType;
import com.dalbera.lib.app.LibApplication;

/**
 * The app's configured ad entries.
 */
public class AdConfigHelper {

    /**
     * The search-recommend entry: the recommended area, under the same name and area as the home
     * page's recommend title (HomeItemBean.buildRecommendTitle).
     */
    public static AdBean getAdConfig() {
        AdBean ad = new AdBean();
        ad.name = LibApplication.instance.getString(R.string.playmods_text_game_search_recommend_title);
        ad.type = AdType.area.name();
        ad.objValue = "home-unlimited-streaming";
        return ad;
    }
}
