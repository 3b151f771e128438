package app.platform.common.home.download.manage;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The download manager page (the app management row). The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class GameDownloadNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("download manager");
    }
}
