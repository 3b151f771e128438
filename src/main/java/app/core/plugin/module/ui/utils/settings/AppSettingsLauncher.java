/*
 * Opens the system's details page for a package, and can start it from any kind of context.
 */
package app.core.plugin.module.ui.utils.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's settings page of an installed app (its permissions, network, battery).
 */
public class AppSettingsLauncher {

    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // Starting an activity from a non-Activity context needs a new task, else startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures, such as no settings screen to handle the intent, are only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
