package app.core.main.fragment.list;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The list of mods of one type. Only its launch point is in the app, not the page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ModsListFragment {

    public static boolean start(Context context, int type) {
        return AppNavigator.pageNotInApp("mods list", type);
    }
}
