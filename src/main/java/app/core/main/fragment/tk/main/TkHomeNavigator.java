package app.core.main.fragment.tk.main;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The game tools home page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class TkHomeNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("tk home");
    }
}
