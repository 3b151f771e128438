package app.platform.common.home.download.list;

import android.content.Context;
import app.platform.common.home.download.manage.GameDownloadNavigator;

/**
 * The downloaded games page: the download manager page.
 */
public class GameDownloadPageNavigator {

    public static boolean start(Context context) {
        return GameDownloadNavigator.start(context);
    }
}
