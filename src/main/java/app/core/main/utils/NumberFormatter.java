/*
 * Shortens counts of 1000 and above to one decimal with a K or M suffix.
 */
package app.core.main.utils;

import java.util.Locale;

/**
 * Counts in short form: 999, 1.2K, 3.4M.
 */
public class NumberFormatter {

    public static String format(int num) {
        if (num < 1000) {
            return String.valueOf(num);
        }
        // From 999950 upward, K would round to "1000.0K", so M is used. 999950 gives "1.0",
        // trimmed to "1M", and 1234 gives "1.2K".
        if (num < 999950) {
            // Locale.US keeps '.' as the decimal mark, which trim relies on.
            return trim(String.format(Locale.US, "%.1f", num / 1000f)) + "K";
        }
        return trim(String.format(Locale.US, "%.1f", num / 1000000f)) + "M";
    }

    /**
     * "12.0" becomes "12".
     */
    private static String trim(String text) {
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
