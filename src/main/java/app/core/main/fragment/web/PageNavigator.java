package app.core.main.fragment.web;

import android.app.Activity;

import com.dalbera.lib.activity.H5WebViewActivity;

/**
 * Opens a web page in the app's own web page screen (H5WebViewActivity) with its title.
 */
public class PageNavigator {

    public static boolean start(Activity activity, String url, String name) {
        H5WebViewActivity.launch(activity, url, name);
        return true;
    }
}
