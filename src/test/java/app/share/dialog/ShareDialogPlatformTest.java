/*
 * Covers three share flows. A SheetDialog subclass binds the two platform buttons, and the first
 * test clicks them with and without the target package installed, then checks the download-link
 * fallback of ensureAppInstalled. The second test opens ShareImageDialog2 for a parsed game
 * detail, saves the card, and checks the PNG file and the MediaStore insert. The third starts a
 * GameBoxServer, points HostUrl at it through a system property, and expects
 * ShareToDownDialog.checkShareFlag to give one listener answer for each of two game ids.
 */
package app.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.data.model.ShareInfo;
import app.data.model.ShareTarget;
import app.ui.holder.ShareDialogBinding;
import app.net.HostUrl;
import app.util.DialogManager;
import server.GameBoxServer;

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
            // Only these two buttons are bound in this subclass, and they are the only ones the
            // tests click.
            bindFacebook(binding.facebookButton);
            bindTwitter(binding.twitterButton);
        }
    }

    /**
     * Shows a new dialog through DialogManager and idles the main looper so the show completes.
     * Each step of the first test opens its own dialog, because the first click closes the dialog
     * it came from.
     */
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
        // Idling lets the posted toast and dismiss run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        // Facebook installed: the share intent goes to it.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        // Moves Robolectric's clock on by one second, so the next click happens a second of
        // simulated time after the previous one.
        SystemClock.sleep(1000);
        open(activity, info).binding.facebookButton.performClick();
        // No idle is needed here: the share intent is already started when performClick returns.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getComponent().getPackageName());
        // EXTRA_TEXT is the title, a newline, then the link.
        assertEquals("Game\nhttps://example.com/game/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Twitter (missing) is not sent to Facebook after it.
        ShadowToast.reset();
        open(activity, info).binding.twitterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null next activity shows the twitterButton click was not sent to the package installed
        // above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        // ShareTarget.DEFAULT still has a null packageName, so the earlier successful share did
        // not write its package into the shared default.
        assertNull(ShareTarget.DEFAULT.packageName);

        // With a download link configured, the missing app's link is opened instead.
        ShareTarget reddit = new ShareTarget();
        reddit.downloadUrl = "https://example.com/get-reddit";
        // ensureAppInstalled is called directly with a package that is not installed. Because
        // downloadUrl is set, it starts ACTION_VIEW on that URL.
        open(activity, info).ensureAppInstalled(reddit, "com.reddit.frontpage");
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/get-reddit", download.getDataString());
    }

    @Test
    public void qrCardSavesItsPngAndTellsTheMediaStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The id 101 shows up again in the saved file name, and the name shows up in the card's
        // name view.
        GameDetailBean detail = JSON.parseObject("{\"game\":{\"id\":101,\"name\":\"Block Puzzle Deluxe\","
                + "\"versionInfo\":{\"icon\":\"\"}},\"shareUrl\":\"http://127.0.0.1/share/101\"}", GameDetailBean.class);
        ShareImageDialog2.show(activity, detail);
        shadowOf(Looper.getMainLooper()).idle();
        // show does not return the dialog, so the test takes the latest dialog Robolectric
        // recorded.
        ShareImageDialog2 card = (ShareImageDialog2) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("Block Puzzle Deluxe", card.binding.content.name.getText().toString());
        assertNotNull(card.binding.content.qrCode.getDrawable());

        card.binding.save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file name is built from the game id: 101 gives playmods_share_101.png.
        assertEquals("playmods_share_101.png", card.imageFile.getName());
        assertTrue(card.imageFile.length() > 0);
        // The first insert recorded on the content resolver's shadow is the MediaStore entry for
        // the saved PNG, with its absolute path in DATA and its MIME type.
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(card.imageFile.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // Saving also closes the card.
        assertFalse(card.isShowing());
    }

    @Test
    public void downloadShareFlagIsAskedOfTheServer() throws Exception {
        GameBoxServer server = new GameBoxServer(0, Paths.get(GameBoxServer.DEFAULT_DATA));
        server.start();
        // HostUrl reads this property, so it is set before any request is made. The finally block
        // stops the server and clears the property, so later tests fall back to their usual host.
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final List<String> told = new ArrayList<>();
            // Each callback only records its name, so the test can check which answers arrived in
            // any order.
            ShareToDownDialog.ShareToDownListener listener = new ShareToDownDialog.ShareToDownListener() {
                public void onDismissed() {
                    told.add("dismissed");
                }

                public void onNoShare() {
                    told.add("no share");
                }

                public void onError() {
                    told.add("error");
                }

                public void onWatchAd() {
                    told.add("ad");
                }
            };
            DownloadFileBean download = new DownloadFileBean();
            download.gameId = 101;
            // Two ids are checked one after the other without waiting. The answers expected
            // between them are no share and error, in either order.
            ShareToDownDialog.checkShareFlag(activity, download, listener);
            DownloadFileBean unknown = new DownloadFileBean();
            unknown.gameId = 999;
            ShareToDownDialog.checkShareFlag(activity, unknown, listener);
            long end = System.currentTimeMillis() + 15_000;
            // Answers arrive off the main thread, so the loop idles the main looper every 20 ms
            // until two answers are in or 15 seconds pass.
            while (told.size() < 2 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(told.contains("no share"));
            assertTrue(told.contains("error"));
        } finally {
            server.stop();
            System.clearProperty(HostUrl.SERVER_PROPERTY);
        }
    }
}
