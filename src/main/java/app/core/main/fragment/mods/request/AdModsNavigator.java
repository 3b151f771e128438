package app.core.main.fragment.mods.request;

import android.content.Context;
import com.dalbera.android.bean.ad.AdBean;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The mods request page opened from an ad. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class AdModsNavigator {

    public static boolean start(Context context, AdBean adBean) {
        return AppNavigator.pageNotInApp("ad mods request", adBean.objId);
    }
}
