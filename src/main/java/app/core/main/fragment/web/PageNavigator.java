package app.core.main.fragment.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.launcher.ActivityLauncher;

/**
 * Opens a web page in the app's own web page screen (H5WebViewActivity) with its title.
 */
public class PageNavigator {

    /**
     * Named rather than linked, as H5WebViewActivity.launch does it: the keys "url" and "f_title"
     * are the ones that H5WebViewActivity reads.
     */
    public static final String WEB_ACTIVITY = "com.dalbera.lib.activity.H5WebViewActivity";

    public static boolean start(Activity activity, String url, String name) {
        Intent intent = new Intent();
        intent.setClassName(activity, WEB_ACTIVITY);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("f_title", name);
        intent.putExtras(bundle);
        return ActivityLauncher.startActivity(activity, intent);
    }
}
