package app.common.ui.util;

import com.dalbera.lib.app.LibApplication;

/**
 * Colours of the app's resources, read through the running application.
 */
public class ColorHelper {

    public static int getColor(int resId) {
        return LibApplication.instance.getResources().getColor(resId);
    }
}
