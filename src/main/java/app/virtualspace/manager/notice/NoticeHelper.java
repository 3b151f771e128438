package app.virtualspace.manager.notice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.bradaro.api.compatibility.VFPackageManager;

import app.core2.AppContextHolder;

/**
 * Whether a game of the space must first show the Google Play notice: it uses Google Play services,
 * the space does not hold them, and the notice has not been shown for it yet.
 */
public class NoticeHelper {

    public static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String GMS_VERSION_META = "com.google.android.gms.version";
    private static final String PREFS = "vs_notice";
    private static final String KEY_GOOGLE_PLAY = "google_play_";

    private static final NoticeHelper instance = new NoticeHelper();

    public static NoticeHelper getInstance() {
        return instance;
    }

    public boolean needNotice(String packageName) {
        if (packageName == null || isNoticed(packageName)) {
            return false;
        }
        PackageInfo info = VFPackageManager.get().getInnerAppPackageInfo(packageName, 0);
        if (info == null || info.applicationInfo == null || info.applicationInfo.metaData == null
                || !info.applicationInfo.metaData.containsKey(GMS_VERSION_META)) {
            return false;
        }
        return !VFPackageManager.get().isInnerAppInstalled(GMS_PACKAGE);
    }

    public boolean isNoticed(String packageName) {
        return prefs().getBoolean(KEY_GOOGLE_PLAY + packageName, false);
    }

    public void setNoticed(String packageName) {
        prefs().edit().putBoolean(KEY_GOOGLE_PLAY + packageName, true).apply();
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
