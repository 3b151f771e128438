/*
 * Starts MainActivity with the tab to show in EXTRA_TAB.
 */
package app.core.main.fragment;

import android.content.Context;
import android.content.Intent;

import com.dalbera.android.app.MainActivity;

/**
 * Opens the main screen at one of its tabs.
 */
public class MainNavigator {

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_TAB, tab);
        // NEW_TASK allows a context that is not an activity. CLEAR_TOP with SINGLE_TOP reuses a
        // running MainActivity, drops the screens above it, and hands it this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
