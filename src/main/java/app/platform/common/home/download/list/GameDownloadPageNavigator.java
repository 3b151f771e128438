package app.platform.common.home.download.list;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The downloaded games page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class GameDownloadPageNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("game downloads");
    }
}
