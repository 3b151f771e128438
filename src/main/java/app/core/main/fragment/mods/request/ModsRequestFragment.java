package app.core.main.fragment.mods.request;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The page to ask for a mod. Only its launch point is in the app, not the page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ModsRequestFragment {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("mods request");
    }
}
