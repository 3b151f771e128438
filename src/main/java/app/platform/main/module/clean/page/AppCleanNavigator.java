package app.platform.main.module.clean.page;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * Opens the cleaner page (AppClearFragment) in the fragment host activity.
 */
public class AppCleanNavigator {

    public static final String APP_CLEAR_FRAGMENT = "app.ui.settings.AppClearFragment";

    public static boolean start(Context context) {
        return AppNavigator.startFragment(context, APP_CLEAR_FRAGMENT, null, null);
    }
}
