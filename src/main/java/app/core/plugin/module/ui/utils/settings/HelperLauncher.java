/*
 * Sends the help page's key, with the caller's context, to the navigator's route for pages not in
 * this app.
 */
package app.core.plugin.module.ui.utils.settings;

import android.content.Context;

import app.core.main.utils.navigation.AppNavigator;

/**
 * The toolbox's help and feedback page.
 */
public class HelperLauncher {

    public static final String HELPER_PAGE = "vs_helper";

    public static void openHelper(Context context) {
        AppNavigator.pageNotInApp(HELPER_PAGE, context);
    }
}
