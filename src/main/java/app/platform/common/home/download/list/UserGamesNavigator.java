package app.platform.common.home.download.list;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The signed-in user's games page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class UserGamesNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("user games");
    }
}
