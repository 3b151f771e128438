package app.common.ui.util;

import android.view.View;

/**
 * Lays a page's views out of the way of the status bar.
 */
public class ViewHelper {

    public static void apply(View view) {
        view.setFitsSystemWindows(true);
    }
}
