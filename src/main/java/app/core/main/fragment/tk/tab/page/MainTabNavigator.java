package app.core.main.fragment.tk.tab.page;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The tabbed page of the game tools. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class MainTabNavigator {

    public static boolean start(Context context, String title, int currentIndex, int radioType) {
        return AppNavigator.pageNotInApp("tk main tab", title, currentIndex, radioType);
    }
}
