/*
 * Exercises the ad layer under Robolectric, where ads show as dialogs whose views carry the
 * content descriptions ad and close. The first test loads an APK_DOWN ad, then loads and shows an
 * interstitial through the callback path by clicking through its dialog, then checks that an
 * interstitial unit ends up ready as an interstitial loader. The second runs an action behind an
 * ad and checks that it fires only on close. The third preloads full-screen ads on the splash and
 * checks that the main screen shows the preloaded interstitial without a fresh load.
 */
package com.dalbera.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalbera.ad.applovin.AppLovinAdApp;
import com.dalbera.ad.audience.AudienceApp;
import com.dalbera.android.app.InitActivity;
import com.dalbera.android.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.ApplicationBridge;
import app.core.ad.manager.callback.AdCallback;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdNetwork;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.info.AdInfo;
import lib.common.ads.api.info.request.AdRequest;
import lib.common.ads.api.load.AdLoadListener;
import lib.common.ads.impl.FullScreenLoader;
import lib.common.ads.impl.interstitial.InterstitialAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {

    @Test
    public void slotsFromAssetLoadAndShowThroughStandIn() {
        Application application = RuntimeEnvironment.getApplication();
        // The audience app is built over the test application and shows the ads below, with the
        // plain activity as their host.
        AudienceApp audience = AudienceApp.create(application);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The APK_DOWN slot's config must be enabled and a video ad, or the rest of the test would
        // run against a different kind of ad.
        AdInfo info = AppLovinAdApp.instance.findAdInfo(AdSlot.APK_DOWN);
        assertTrue(info.isEnabled() && info.isVideo());

        final List<String> events = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        };
        audience.showAd(activity, AdSlot.APK_DOWN, info.adUnitId, new AdRequest(AdNetwork.APPLOVIN), listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one load callback and no failure, so the list prints as [loaded].
        assertEquals("[loaded]", events.toString());

        events.clear();
        // This static path loads and shows in one call, and the order of its callbacks is checked
        // once the dialog has been clicked through.
        AudienceApp.loadAdWithCallback(activity, AdSlot.INTERSTITIAL, AdConfigType.clean, new AdCallback() {
            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onAdShow(AdSlot type) {
                events.add("show " + type);
            }

            @Override
            public void onAdFail() {
                events.add("fail");
            }

            @Override
            public void onAdLoad() {
                events.add("load");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is shown as a dialog, whose views are found by content description:
        // first the ad body, then the close button.
        Dialog ad = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(found, "ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        found.clear();
        ad.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Show is reported first and load after it, then click and close follow the two clicks
        // performed.
        assertEquals("[show INTERSTITIAL, load, click, close]", events.toString());

        // an interstitial slot is loaded as an interstitial
        events.clear();
        String interstitial = AppLovinAdApp.instance.findAdInfo(AdSlot.INTERSTITIAL).adUnitId;
        audience.showAd(activity, AdSlot.INTERSTITIAL, interstitial, new AdRequest(AdNetwork.APPLOVIN), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
        // After the load, the ready loader for that unit id is an InterstitialAdLoader.
        assertTrue(FullScreenLoader.findReady(interstitial) instanceof InterstitialAdLoader);
    }

    @Test
    public void adGateRunsTheActionOnceWhenTheAdCloses() {
        // The test application is an ApplicationBridge, whose showAd runs an action behind an ad.
        ApplicationBridge app = (ApplicationBridge) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        final int[] runs = {0};
        // The runnable counts its runs in a one-element array, because a lambda can capture only
        // effectively final locals.
        app.showAd(AdSlot.INTERSTITIAL, AdConfigType.clean, new Object[0], () -> runs[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the ad alone does not run the action.
        assertEquals(0, runs[0]);

        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the ad runs the action exactly once.
        assertEquals(1, runs[0]);
    }

    // The splash preloads the full-screen ads; they are still ready on the main screen once the
    // splash is gone, and the main screen's interstitial is the preloaded one.
    @Test
    public void adsPreloadedOnTheSplashAreStillReadyOnTheMainScreen() throws InterruptedException {
        ActivityController<InitActivity> splash = Robolectric.buildActivity(InitActivity.class).setup();
        String interstitial = AppLovinAdApp.instance.findAdInfo(AdSlot.INTERSTITIAL).adUnitId;
        String rewarded = AppLovinAdApp.instance.findAdInfo(AdSlot.APK_DOWN).adUnitId;
        // Polls in real time, up to 200 rounds of 20 ms, until both units are ready, idling the
        // main looper each round so posted load results land.
        for (int i = 0; i < 200 && (FullScreenLoader.findReady(interstitial) == null || FullScreenLoader.findReady(rewarded) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Ten seconds of looper time lets the splash move on and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The splash is destroyed only after the main screen exists, so the checks below show the
        // preloaded ads outlive the splash.
        splash.destroy();

        assertNotNull(FullScreenLoader.findReady(rewarded));
        assertNotNull(FullScreenLoader.findReady(interstitial));
        // The dialogs shown so far are counted, so the new ad must show up as exactly one more.
        int shown = ShadowDialog.getShownDialogs().size();
        final List<String> events = new ArrayList<>();
        AudienceApp.loadAdWithCallback(main, AdSlot.INTERSTITIAL, AdConfigType.clean, new AdCallback() {
            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow(AdSlot type) {
                events.add("show");
            }

            @Override
            public void onAdFail() {
                events.add("fail");
            }

            @Override
            public void onAdLoad() {
                events.add("load");
            }

            @Override
            public void onAdClick() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // shown at once, with no load of its own
        assertEquals("[show]", events.toString());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // Showing uses up the preloaded interstitial, so nothing is left ready for that unit.
        assertNull(FullScreenLoader.findReady(interstitial));
    }
}
