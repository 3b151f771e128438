package app.util;

/**
 * Text shown for values that come from the app or its server.
 */
public class StringUtil {

    /**
     * A version name as it is shown, "V" before it (e.g. "V2.1.0"); empty without a name.
     */
    public static String format(String versionName) {
        if (versionName == null || versionName.isEmpty()) {
            return "";
        }
        return "V" + versionName;
    }
}
