package app.core.user.account.fragment.flow;

import android.content.Context;
import app.core.main.utils.navigation.AppNavigator;

/**
 * The account page. The page is not in this build of the app: the launch point records the request and opens
 * nothing.
 */
public class AccountNavigator {

    public static boolean start(Context context) {
        return AppNavigator.pageNotInApp("account");
    }
}
