package app.core.main.fragment.home;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The mods page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ModsNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("mods");
    }
}
