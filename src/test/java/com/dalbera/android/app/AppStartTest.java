/*
 * Robolectric tests follow the app's launch from the splash to the main screen, with every step
 * driven by hand. Robolectric only records the intents an activity starts, so each test reads the
 * intent the splash recorded and builds MainActivity from it. Time on the main looper is virtual
 * and moves only when a test idles it. Answers from the class-wide ServerRule arrive from other
 * threads, so the tests that need them mix short real sleeps with idling.
 */
package com.dalbera.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.dalbera.android.application.DalberaApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.core.main.fragment.MainNavigator;
import app.home.fragment.HomeFragment;
import server.ServerRule;

/**
 * The app's start, as a person sees it: the Application named in the manifest, the launcher's
 * splash, and the main screen the splash hands on to. Prints the texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    // Before the Application is made, so that its start already reaches the stand-in.
    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Test
    public void splashCountsDownToTheMainScreenAtItsFirstTab() throws InterruptedException {
        // Robolectric builds the Application named in the manifest before the test body runs; this
        // checks that it is DalberaApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DalberaApplication);

        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Moves the virtual clock ten seconds forward at once, so the splash countdown ends and
        // posts its navigation without the test waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());

        // The recorded intent is passed on to MainActivity, so any extras the splash set reach the
        // main screen as they would on a device.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.findViewById(com.dalbera.android.R.id.tab_home).isSelected());
        // The Application fetched the config from the stand-in at its start, and keeps it.
        for (int i = 0; i < 200 && !"http://127.0.0.1/".equals(AppConfig.getInstance().getWebsite()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://127.0.0.1/", AppConfig.getInstance().getWebsite());
        List<String> texts = new ArrayList<>();
        // Walks from the decor view, so texts in the window's own frame are printed as well as
        // those in the content.
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + main.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    @Test
    public void splashShowsItsAdSpaceThroughTheStandInAndSkipClosesIt() {
        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        View adLayout = splash.findViewById(com.dalbera.lib.R.id.ad_layout);
        View skip = splash.findViewById(com.dalbera.lib.R.id.skip_view);
        assertEquals(View.GONE, adLayout.getVisibility());

        // After 2 s the ad space replaces the splash picture, the ad SDK stand-in set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(AppLovinSdk.getInstance(splash).isInitialized());
        assertFalse(splash.isFinishing());

        // The click finishes the splash and records the next intent synchronously, so no idle is
        // needed before the checks.
        skip.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingThroughTheTabsWhileTheyLoadKeepsTheMainScreen() throws InterruptedException {
        InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        int[] tabs = {com.dalbera.android.R.id.tab_discover, com.dalbera.android.R.id.tab_mine, com.dalbera.android.R.id.tab_space,
                com.dalbera.android.R.id.tab_home, com.dalbera.android.R.id.tab_discover};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // the tab changes at once, before the answers of the one left come
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // the answers come after their tabs were left
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.findViewById(com.dalbera.android.R.id.tab_discover).isSelected());
        // The tags follow tab position, as these checks pair them: tab1 goes with the discover tab
        // that was tapped last, and tab0 with home.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab1").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
    }

    @Test
    public void aTabThatDoesNotExistOpensTheFirst() {
        // 7 lies outside the tabs. MainNavigator starts from the application context, so its
        // intent is read from the application's shadow.
        MainNavigator.start(RuntimeEnvironment.getApplication(), 7);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.findViewById(com.dalbera.android.R.id.tab_home).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof HomeFragment);
    }

    /**
     * Depth first, it adds the non-empty text of each visible TextView in child order. A view that
     * is not VISIBLE cuts off its whole subtree, so texts inside GONE or INVISIBLE groups are
     * never printed.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
