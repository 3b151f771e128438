package app.view.action;

import android.content.Context;
import android.content.Intent;

import com.dalbera.lib.activity.TransparentActivity;

import app.core.main.utils.navigation.AppNavigator;

/**
 * Opens the virtual space's environment check (OpenCheckEnvFragment) over a transparent screen;
 * launch says whether a game starts once the check has passed.
 */
public class PluginCheck {

    public static final String ENV_CHECK_FRAGMENT = "app.virtualspace.open.check.OpenCheckEnvFragment";

    public static boolean startPluginCheck(Context context, boolean launch) {
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        intent.putExtra("has_title", false);
        intent.putExtra("data", launch);
        return AppNavigator.startFragment(context, ENV_CHECK_FRAGMENT, null, intent);
    }
}
