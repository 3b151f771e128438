package app.platform.common.home.download.manage;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

import com.dalbera.lib.R;

/**
 * Opens the download manager page (the app management row), GameDownloadFragment, in the fragment
 * host activity.
 */
public class GameDownloadNavigator {

    public static final String GAME_DOWNLOAD_FRAGMENT = "app.download.GameDownloadFragment";

    public static boolean start(Context context) {
        return AppNavigator.startFragment(context, GAME_DOWNLOAD_FRAGMENT, context.getString(R.string.download_page_title), null);
    }
}
