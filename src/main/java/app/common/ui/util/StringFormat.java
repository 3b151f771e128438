package app.common.ui.util;

import com.dalbera.lib.app.LibApplication;

/**
 * Strings of the app's resources, read through the running application.
 */
public class StringFormat {

    public static String getString(int resId) {
        return LibApplication.instance.getString(resId);
    }

    public static String format(int resId, Object... args) {
        return LibApplication.instance.getString(resId, args);
    }
}
