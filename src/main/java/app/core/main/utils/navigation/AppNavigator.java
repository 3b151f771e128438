package app.core.main.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.bean.comment.PictureViewItemBean;

import java.util.List;

import app.log.AppLog;
import app.ui.launcher.ActivityLauncher;

/**
 * Opens pages of the app and addresses outside it.
 */
public class AppNavigator {

    private static final String TAG = "AppNavigator";

    public static final String PICTURE_VIEW_FRAGMENT = "app.ui.settings.PictureViewFragment";
    /**
     * Arguments of the picture viewer: the pictures as a JSON array of PictureViewItemBean, the
     * index shown first, and whether a video picture keeps the video's aspect ratio.
     */
    public static final String EXTRA_PICTURE_LIST = "picture_list";
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    public static final String EXTRA_FOLLOW_VIDEO_SCALE = "follow_video_scale";

    /**
     * Opens the address in the app that handles it (a browser, or a store for a store link).
     */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return ActivityLauncher.startActivity(context, intent);
    }

    public static boolean openPictureViewer(Context context, List<PictureViewItemBean> itemBeans, int currentIndex, boolean followVideoScale) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PICTURE_LIST, JSON.toJSONString(itemBeans));
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_FOLLOW_VIDEO_SCALE, followVideoScale);
        intent.putExtra("has_title", false);
        return startFragment(context, PICTURE_VIEW_FRAGMENT, null, intent);
    }

    public static final String GAME_DETAIL_FRAGMENT = "app.game.detail.GameDetailPagerFragment";
    /**
     * Argument of the game detail page: the game's id.
     */
    public static final String EXTRA_GAME_ID = "id";

    public static boolean openGameDetail(Context context, String gameId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra("has_title", false);
        return startFragment(context, GAME_DETAIL_FRAGMENT, null, intent);
    }

    /**
     * Opens the fragment of that class name in FragmentHostActivity (the pages are named rather
     * than linked, so a navigator builds apart from the page it opens). False, and nothing opens,
     * when no such class is in the app.
     */
    public static boolean startFragment(Context context, String fragmentClassName, String title, Intent intent) {
        try {
            Class.forName(fragmentClassName, false, AppNavigator.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            AppLog.log(TAG, "no page", fragmentClassName);
            return false;
        }
        if (intent == null) {
            intent = new Intent();
        }
        if (intent.getComponent() == null) {
            intent.setClass(context, FragmentHostActivity.class);
        }
        intent.putExtra(ActivityLauncher.EXTRA_FRAGMENT, fragmentClassName);
        if (title != null) {
            intent.putExtra(ActivityLauncher.EXTRA_TITLE, title);
        }
        return ActivityLauncher.startActivity(context, intent);
    }

    /**
     * For the pages that this build of the app does not have: records the request and opens
     * nothing.
     */
    public static boolean pageNotInApp(String page, Object... args) {
        Object[] parts = new Object[args.length + 2];
        parts[0] = TAG;
        parts[1] = "page not in the app: " + page;
        System.arraycopy(args, 0, parts, 2, args.length);
        AppLog.log(parts);
        return false;
    }
}
