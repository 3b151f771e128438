/*
 * Checks how push messages reach the user. FCM data handed to LibApplication while a screen is up
 * opens an outer_link at once through an ACTION_VIEW Intent. A message tapped in the notification
 * bar rides in the launcher Intent through InitActivity to MainActivity. A message bean becomes a
 * system notification. One test starts FCMApp, polls the MobclickAgent log through logged for the
 * token lines, then reads the subscribed topics.
 */
package com.dalbera.lib.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.dalbera.android.app.InitActivity;
import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.msg.MsgReceiverBean;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.core.lib.prefs.UserPrefs;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FCMAppTest {

    /**
     * As a ClassRule, one ServerRule instance spans every test in the class rather than being made
     * per test.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Test
    public void aPushOnAScreenOpensItsLinkAtOnceAndOnlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle push = new Bundle();
        push.putString("msgType", "official");
        push.putString("msgId", "7");
        push.putString("objType", "outer_link");
        push.putString("objValue", "https://example.org/news");

        LibApplication.instance.handleFcmMessage(activity, push);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());

        // An empty Bundle carries no link, so nothing may start; a null here also shows the first
        // call queued no second Intent.
        LibApplication.instance.handleFcmMessage(activity, new Bundle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The app's start asks for the push token and subscribes its topics, under the config's prefix.
    @Test
    public void theTokenIsRecordedAndTopicsCarryTheMessagePrefix() throws InterruptedException {
        // A fresh install holds no token (an earlier test's start in this process saved one).
        UserPrefs.getInstance().setPushToken("");
        // The language code "en" passed here is what ends the topic name asserted below.
        FCMApp.init(RuntimeEnvironment.getApplication(), "en", "US");
        String success = "tokenRequestSuccess=" + Build.BRAND + "_" + Build.MODEL;
        // The token arrives off the test thread, so this checks up to 200 times at 20 ms apart,
        // about 4 seconds, idling the main looper so posted callbacks run.
        for (int i = 0; i < 200 && !logged(success); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged(success));
        assertTrue(logged("tokenRequestSuccessTotal=请求Token成功次数"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("release_net.playmods_language_en"));
    }

    // A push tapped in the notification bar starts the launcher with its extras; its link opens
    // once the splash has handed on to the main screen.
    @Test
    public void aPushOpenedFromItsNotificationOpensItsLinkOnTheMainScreen() {
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), InitActivity.class);
        tapped.putExtra("msgType", "activity");
        tapped.putExtra("msgId", "9");
        tapped.putExtra("objType", "outer_link");
        tapped.putExtra("objValue", "https://example.org/sale");
        InitActivity splash = Robolectric.buildActivity(InitActivity.class, tapped).setup().get();
        // Ten seconds of looper time lets the splash screen's delayed step run and start the next
        // screen, whose Intent is taken next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();

        // The link is opened from MainActivity, so its opening proves the push extras were carried
        // across from the splash's Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/sale", opened.getDataString());
    }

    @Test
    public void aMessageNotificationShowsItsTitleAndText() {
        MsgReceiverBean message = new MsgReceiverBean();
        message.title = "New reply";
        message.content = "Eve answered your comment";
        LibApplication.instance.showMessageNotification(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric resets shadows between tests, so index 0 is the notification posted just
        // above.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New reply", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Eve answered your comment", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    private static boolean logged(String text) {
        // Only entries under the MobclickAgent tag are scanned, and matching is by substring, so
        // the text may sit inside a longer message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
