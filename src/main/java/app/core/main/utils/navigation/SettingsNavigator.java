package app.core.main.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;

import java.util.ArrayList;
import java.util.List;

import app.core.main.fragment.web.PageNavigator;
import app.manager.LanguageManager;
import app.net.HostUrl;
import app.ui.launcher.ActivityLauncher;
import com.dalbera.lib.R;
import common.base.core.callback.PictureCallback;

/**
 * Opens the settings pages: the app's own and the system's.
 */
public class SettingsNavigator {

    public static final String SETTING_FRAGMENT = "app.ui.settings.SettingFragment";
    public static final String LOCAL_PICTURE_FRAGMENT = "app.ui.settings.LocalPictureFragment";
    /**
     * Arguments of the picture selector: the paths already picked and how many may be picked.
     * Its PictureCallback comes as ActivityLauncher's binder (a PictureCallbackBinder).
     */
    public static final String EXTRA_SELECTED_PATHS = "selected_paths";
    public static final String EXTRA_MAX_COUNT = "max_count";

    public static boolean openSettings(Context context) {
        return AppNavigator.startFragment(context, SETTING_FRAGMENT, null, null);
    }

    /**
     * Opens the system settings screen of that action (e.g. Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
     * for this app; the result comes back to the activity under requestCode.
     */
    public static boolean openSettingsForResult(Activity activity, String action, int requestCode) {
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The guide to the ad actions that the device does not support: no such page in the app.
     */
    public static boolean openGuide(Context context) {
        return AppNavigator.pageNotInApp("guide");
    }

    /**
     * The signed-in user's collections: no such page in the app.
     */
    public static boolean startCollect(Context context) {
        return AppNavigator.pageNotInApp("collections");
    }

    /**
     * The privacy policy from the app's server, in the user's language, as the about page opens it.
     */
    public static boolean openPrivacyPolicy(Activity activity) {
        String url = HostUrl.getBaseUrl() + "privacy" + "?language=" + LanguageManager.getInstance().getLanguage();
        return PageNavigator.start(activity, url, activity.getString(R.string.playmods_text_about_policy));
    }

    public static boolean openPictureSelector(Context context, ArrayList<String> selectedPaths, int maxCount, PictureCallback callback) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_SELECTED_PATHS, selectedPaths == null ? new ArrayList<String>() : selectedPaths);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        ActivityLauncher.putCallback(intent, new PictureCallbackBinder(callback));
        return AppNavigator.startFragment(context, LOCAL_PICTURE_FRAGMENT, null, intent);
    }

    /**
     * Carries a PictureCallback to the picker page inside the intent.
     */
    public static class PictureCallbackBinder extends Binder implements PictureCallback {

        private final PictureCallback callback;

        public PictureCallbackBinder(PictureCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onImagesPicked(List<String> paths) {
            if (callback != null) {
                callback.onImagesPicked(paths);
            }
        }
    }
}
