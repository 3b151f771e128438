package app.ui.utils;

import android.app.Activity;
import android.view.View;

/**
 * The status bar's icons: dark ones over a light bar (light mode), light ones over a dark picture.
 */
public class StatusBarHelper {

    public static void setLightMode(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
