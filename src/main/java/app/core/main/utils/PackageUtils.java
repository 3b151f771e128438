package app.core.main.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dalbera.lib.app.LibApplication;

/**
 * Icons, names and info of installed apps.
 */
public class PackageUtils {

    /**
     * The app's icon; when it can't be loaded, the system's default app icon if useDefault, else
     * null.
     */
    public static Drawable loadIcon(PackageManager pm, PackageInfo info, boolean useDefault) {
        try {
            return info.applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            return useDefault ? pm.getDefaultActivityIcon() : null;
        }
    }

    /**
     * The app's name, or its package name when it has none.
     */
    public static String loadLabel(PackageManager pm, PackageInfo info) {
        try {
            return info.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return info.packageName;
        }
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return LibApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
