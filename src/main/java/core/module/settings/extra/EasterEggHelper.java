package core.module.settings.extra;

import android.app.Activity;

import app.core.main.utils.navigation.AppNavigator;

/**
 * The settings page's hidden entry (its easter egg): opens the dialog test page.
 */
public class EasterEggHelper {

    public static final String DLG_TEST_FRAGMENT = "app.ui.settings.DlgTestFragment";

    public static boolean openEasterEgg(Activity activity) {
        return AppNavigator.startFragment(activity, DLG_TEST_FRAGMENT, null, null);
    }
}
