package app.play.main.fragment;

import android.app.Activity;

import app.core.main.fragment.MainNavigator;

/**
 * Where the splash screen goes when it ends: the main screen, at the given tab.
 */
public class SplashNavigator {

    public static void navigate(Activity activity, int tab) {
        MainNavigator.start(activity, tab);
    }
}
