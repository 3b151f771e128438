package com.dalbera.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import app.config.AppConfig;
import app.dialog.MainAdDialog;
import app.dialog.WebsiteNoticeDialog;
import core.settings.SettingManager;
import server.ServerRule;

/**
 * The main screen's own popups, queued when it opens: the website notice (until it is closed
 * once), then the server's main ad, whose tap opens the ad and whose close dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {

    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Test
    public void websiteNoticeOnceThenMainAdWithWorkingButtons() throws Exception {
        restartSettings();
        // The Application fetches the config, with its main ad, from the stand-in at its start.
        for (int i = 0; i < 200 && AppConfig.getInstance().getMainAd() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(AppConfig.getInstance().getMainAd());

        Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebsiteNoticeDialog notice = latest(WebsiteNoticeDialog.class);
        assertTrue(notice.isShowing());
        assertTrue(notice.binding.websiteView.getText().toString().contains("http://127.0.0.1/"));
        // Tapping the site copies it and leaves the notice open.
        notice.binding.websiteView.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(notice.isShowing());
        notice.binding.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());

        // Next in the queue: the main ad; its close dismisses it and records the event.
        MainAdDialog ad = latest(MainAdDialog.class);
        assertTrue(ad.isShowing());
        ad.binding.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertTrue(loggedEvent("首页_关闭弹窗广告"));

        // The main screen opened again (a new process): no notice any more, the main ad again,
        // whose tap opens its link.
        restartSettings();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainAdDialog shown = latest(MainAdDialog.class);
        assertTrue(shown.isShowing());
        shown.binding.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/news/summer", opened.getDataString());
        assertTrue(loggedEvent("首页_进入弹窗广告详情"));
    }

    // The last shown dialog of that kind (the app's own update check may show its dialog too).
    private static <T extends Dialog> T latest(Class<T> kind) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found = kind.cast(dialog);
            }
        }
        return found;
    }

    private static boolean loggedEvent(String value) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.contains(value)) {
                return true;
            }
        }
        return false;
    }

    // A new process: the setting manager reads what was saved again.
    private static void restartSettings() throws Exception {
        Field instance = SettingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
