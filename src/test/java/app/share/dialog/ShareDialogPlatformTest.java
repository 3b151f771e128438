package app.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.data.model.ShareInfo;
import app.data.model.ShareTarget;
import app.ui.holder.ShareDialogBinding;
import app.util.DialogManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class ShareDialogPlatformTest {

    /**
     * The share sheet's platform buttons, bound as ShareImageDialog binds them.
     */
    public static class SheetDialog extends ShareDialogBase<ShareDialogBinding> {
        public SheetDialog(Context context) {
            super(context);
        }

        @Override
        public void onViewInit(View view) {
            bindFacebook(binding.facebookButton);
            bindTwitter(binding.twitterButton);
        }
    }

    private SheetDialog open(Activity activity, ShareInfo info) {
        SheetDialog dialog = new SheetDialog(activity);
        dialog.setShareInfo(info);
        DialogManager.getInstance().show(activity, dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void platformButtonSharesToInstalledAppElseTellsItIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.title = "Game";
        info.link = "https://example.com/game/1";

        // Facebook missing: the toast, no share, the dialog closes.
        SheetDialog dialog = open(activity, info);
        dialog.binding.facebookButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        // Facebook installed: the share intent goes to it.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        SystemClock.sleep(1000);
        open(activity, info).binding.facebookButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getComponent().getPackageName());
        assertEquals("Game\nhttps://example.com/game/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Twitter (missing) is not sent to Facebook after it.
        ShadowToast.reset();
        open(activity, info).binding.twitterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(ShareTarget.DEFAULT.packageName);

        // With a download link configured, the missing app's link is opened instead.
        ShareTarget reddit = new ShareTarget();
        reddit.downloadUrl = "https://example.com/get-reddit";
        open(activity, info).ensureAppInstalled(reddit, "com.reddit.frontpage");
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/get-reddit", download.getDataString());
    }
}
