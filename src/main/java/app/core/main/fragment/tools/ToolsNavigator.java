package app.core.main.fragment.tools;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The tools page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class ToolsNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("tools");
    }
}
