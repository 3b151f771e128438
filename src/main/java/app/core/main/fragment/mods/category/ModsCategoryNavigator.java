package app.core.main.fragment.mods.category;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The mods categories page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ModsCategoryNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("mods category");
    }
}
