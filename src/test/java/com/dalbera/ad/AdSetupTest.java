package com.dalbera.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.dalbera.ad.applovin.AppLovinAdApp;
import com.dalbera.ad.audience.AudienceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {

    @Test
    public void slotsFromAssetLoadAndShowThroughStandIn() {
        Application application = RuntimeEnvironment.getApplication();
        AudienceApp audience = AudienceApp.create(application);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdInfo info = AppLovinAdApp.instance.findAdInfo(AdSlot.APK_DOWN);
        assertTrue(info.isEnabled() && info.isVideo());

        final List<String> events = new ArrayList<>();
        audience.showAd(activity, AdSlot.APK_DOWN, info.adUnitId, new AdRequest(AdNetwork.APPLOVIN), new AdLoadListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());

        events.clear();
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
        Dialog ad = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(found, "ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        found.clear();
        ad.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show INTERSTITIAL, load, click, close]", events.toString());
    }

    @Test
    public void adGateRunsTheActionOnceWhenTheAdCloses() {
        ApplicationBridge app = (ApplicationBridge) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        final int[] runs = {0};
        app.showAd(AdSlot.INTERSTITIAL, AdConfigType.clean, new Object[0], () -> runs[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs[0]);

        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }
}
