package app.core.main.fragment.mods.search;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The mods search page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ModsSearchNavigator {

    public static boolean start(Context context, String pageId, String name, String searchFrom, boolean searchAlbum) {
        return AppNavigator.pageNotInApp("mods search", pageId, name, searchFrom, searchAlbum);
    }
}
