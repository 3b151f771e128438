package app.virtualspace.manager.notice;

import android.content.Context;
import android.content.Intent;

import com.dalbera.lib.activity.TransparentActivity;

import app.ui.launcher.ActivityLauncher;

/**
 * Opens the Google Play notice of a game on a screen of its own, over the caller.
 */
public class NoticeLauncher {

    public static void launch(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        intent.putExtra("has_title", false);
        intent.putExtra("package_name", packageName);
        ActivityLauncher.launch(context, GooglePlayNoticeFragment.class, intent);
    }
}
