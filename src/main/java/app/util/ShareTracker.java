package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core.main.os.file.FileProviderHelper;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.launcher.ActivityLauncher;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Copying, opening and sharing links, with the share-tracking event recorded through analytics.
 */
public class ShareTracker {

    private static final String EVENT_TRACK = "share_track";
    private static final ShareTracker INSTANCE = new ShareTracker();

    public static ShareTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the text on the clipboard and confirms with the default toast.
     */
    public void copy(String text) {
        copyToClipboard(text, null);
    }

    /**
     * Puts the text on the clipboard; the toast shows tip, or the default text when tip is empty.
     */
    public void copyToClipboard(String text, String tip) {
        Context context = LibApplication.instance;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        ToastManager.getInstance().showToast(TextUtils.isEmpty(tip) ? context.getString(R.string.share_toast_copied) : tip);
    }

    /**
     * Records a tracking event for the given package.
     */
    public void track(String packageName) {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_TRACK, packageName);
    }

    public void openUrl(String url) {
        AppNavigator.openUrl(LibApplication.instance, url);
    }

    /**
     * Shares title and link, with the picture when imagePath names a file, through the system
     * chooser, or straight to packageName/activityName when they are given.
     */
    public static boolean shareBySystem(Context context, String packageName, String activityName, String title, String link, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String text = TextUtils.isEmpty(title) ? link : TextUtils.isEmpty(link) ? title : title + "\n" + link;
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).isFile()) {
            Uri uri = FileProviderHelper.getUriForFile(context, new File(imagePath));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        if (!TextUtils.isEmpty(packageName)) {
            if (TextUtils.isEmpty(activityName)) {
                intent.setPackage(packageName);
            } else {
                intent.setClassName(packageName, activityName);
            }
            return ActivityLauncher.startActivity(context, intent);
        }
        return ActivityLauncher.startActivity(context, Intent.createChooser(intent, title));
    }
}
