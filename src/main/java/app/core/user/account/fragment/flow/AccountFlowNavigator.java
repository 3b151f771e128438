package app.core.user.account.fragment.flow;

import android.content.Context;
import android.content.Intent;

import app.core.main.utils.navigation.AppNavigator;

/**
 * Opens a page of the account flow (sign-in, sign-up, password...): toFragment names the
 * fragment's class.
 */
public class AccountFlowNavigator {

    /**
     * True when the page was opened straight, not as a step of the flow.
     */
    public static final String EXTRA_DIRECT = "direct";

    public static boolean start(Context context, String toFragment) {
        return startWithFlag(context, toFragment, false);
    }

    public static boolean startWithFlag(Context context, String toFragment, boolean direct) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DIRECT, direct);
        return AppNavigator.startFragment(context, toFragment, null, intent);
    }
}
