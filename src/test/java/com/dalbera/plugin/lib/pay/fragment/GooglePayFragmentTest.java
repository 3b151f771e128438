package com.dalbera.plugin.lib.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.pay.bean.GoodBean;
import app.pay.bean.PayConfigBean;
import billing.GooglePlayBilling;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class GooglePayFragmentTest {

    @After
    public void clearBilling() {
        GooglePlayBilling.clearForTest();
    }

    @Test
    public void premiumPageStaysUnpaidWhenBillingIsUnavailable() {
        Application app = RuntimeEnvironment.getApplication();
        GooglePayFragment.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GooglePayFragment fragment = (GooglePayFragment) activity.fragment;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have no premium plan", fragment.binding.status.getText().toString());

        // The plans as the server sends them; buying one finds no billing, and premium stays off.
        GoodBean month = new GoodBean();
        month.name = "Month";
        month.unitPrice = "$1.99";
        month.googleId = "premium_month";
        PayConfigBean config = new PayConfigBean();
        config.goodList = Collections.singletonList(month);
        fragment.showConfig(config);
        assertEquals(1, fragment.binding.goods.getChildCount());
        fragment.binding.goods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Google Play billing is not available", ShadowToast.getTextOfLatestToast());
        assertEquals("You have no premium plan", fragment.binding.status.getText().toString());

        // Only a purchase the billing client reports turns it on.
        GooglePlayBilling.addPurchaseForTest("premium_month", "order-1");
        fragment.presenter.queryPurchases();
        assertEquals("Premium is active", fragment.binding.status.getText().toString());
    }
}
