package app.core.main.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalbera.lib.app.LibApplication;

import app.ui.launcher.ActivityLauncher;

/**
 * Opens the app's launcher page (its first screen, with the splash) as a new start of the app.
 */
public class PageLauncher {

    public static boolean open(Context context) {
        Intent intent = new Intent(context, LibApplication.instance.getInitActivityClass());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return ActivityLauncher.startActivity(context, intent);
    }
}
