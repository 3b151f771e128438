/*
 * Formats a byte count as a size from B up to TB.
 */
package app.util;

import java.util.Locale;

/**
 * Formats byte counts for display, e.g. 1536 gives "1.5 KB".
 */
public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long size) {
        if (size < 1024) {
            // Negative sizes show as 0 B.
            return Math.max(size, 0) + " " + UNITS[0];
        }
        double value = size;
        int unit = 0;
        // Stops at TB; 5242880 divides twice to 5.0 MB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
