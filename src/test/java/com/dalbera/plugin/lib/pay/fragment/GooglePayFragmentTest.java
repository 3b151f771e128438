/*
 * Walks the premium purchase flow from the mine tab. MainActivity opens on tab 2, and the
 * ManagerFragment's premium row starts a FragmentHostActivity holding GooglePayFragment, whose
 * plan list is polled until loaded. A plan click with billing unavailable must show
 * GooglePaySingleDialog and leave the status unpaid. A purchase injected into GooglePlayBilling
 * and picked up by presenter.queryPurchases turns premium on, is cached and raises a
 * PayCheckDialog once. The @After step removes injected purchases and the cached "order-1" result
 * so they do not carry into other tests.
 */
package com.dalbera.plugin.lib.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.main.manager.ManagerFragment;
import app.pay.cache.GooglePayCacheManager;
import app.pay.dialog.GooglePaySingleDialog;
import app.pay.dialog.PayCheckDialog;
import billing.GooglePlayBilling;
import server.ServerRule;

/**
 * The premium page as the "mine" tab's premium row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void clearBilling() {
        GooglePlayBilling.clearForTest();
        GooglePayCacheManager.getInstance().removePayResult("order-1");
    }

    @Test
    public void premiumPageListsThePlansAndStaysUnpaidWhenBillingIsUnavailable() throws Exception {
        // Tab index 2 is the mine tab, whose fragment is found below by the tag "tab2".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Idling lets the tab's fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).binding.premiumLayout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The row may start the page from the application context rather than the activity, so
        // both queues are checked.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GooglePayFragment fragment = (GooglePayFragment) activity.fragment;
        // Plans load asynchronously, so this waits up to 300 checks at 20 ms, about 6 seconds, for
        // the first row to appear.
        for (int i = 0; i < 300 && fragment.binding.goods.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("You have no premium plan", fragment.binding.status.getText().toString());
        // the stand-in's plans
        assertEquals(2, fragment.binding.goods.getChildCount());
        assertEquals("Premium month $1.99", ((TextView) fragment.binding.goods.getChildAt(0)).getText().toString());

        // Buying one finds no billing: the upgrade notice, and premium stays off.
        fragment.binding.goods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GooglePaySingleDialog notice = (GooglePaySingleDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Google Play billing is not available", notice.binding.message.getText().toString());
        assertEquals("You have no premium plan", fragment.binding.status.getText().toString());

        // Only a purchase the billing client reports turns it on; it is kept and checked, once.
        GooglePlayBilling.addPurchaseForTest("premium_month", "order-1");
        // Querying again makes the fragment read the purchase just injected into the billing
        // client.
        fragment.presenter.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Premium is active", fragment.binding.status.getText().toString());
        assertEquals("premium_month", GooglePayCacheManager.getInstance().getPayResults().get(0).productId);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayCheckDialog);
        // Counting the dialogs before a second query shows that an already handled order is not
        // checked again.
        int shown = ShadowDialog.getShownDialogs().size();
        fragment.presenter.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
