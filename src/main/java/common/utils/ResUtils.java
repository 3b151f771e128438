package common.utils;

import com.dalbera.lib.app.LibApplication;

/**
 * Resources of the app, for code that has no context at hand.
 */
public class ResUtils {

    public static String getString(int resId) {
        return LibApplication.instance.getString(resId);
    }
}
