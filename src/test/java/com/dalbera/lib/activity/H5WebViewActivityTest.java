/*
 * Drives two web screens under Robolectric. Each test starts a bare Activity and lets
 * LibApplication build the launch Intent from it. It then builds the target activity from that
 * captured Intent, so the real extras reach it. The first test checks the H5 page's title and
 * loaded URL, and that Back raises a dialog instead of finishing. The second checks that the
 * interactive ad host closes from its fragment's close button.
 */
package com.dalbera.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.interactad.InteractAdWebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class H5WebViewActivityTest {

    @Test
    public void webPageShowsItsTitleAndBackAsksBeforeLeaving() {
        // A bare activity only serves as the context whose next started Intent is captured below.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LibApplication.instance.openWebPage(from, "https://example.org/help", "Help");
        Intent intent = shadowOf(from).getNextStartedActivity();

        H5WebViewActivity page = Robolectric.buildActivity(H5WebViewActivity.class, intent).setup().get();
        assertEquals("Help", ((TextView) page.findViewById(R.id.actionbar_h5_title_layout_title)).getText().toString());
        assertEquals("https://example.org/help", shadowOf(page.webView).getLastLoadedUrl());

        page.onBackPressed();
        // The dialog is posted through the main looper, so the looper is drained before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        // Back only raised the question, so the page must stay open until the user answers it.
        assertTrue(!page.isFinishing());
    }

    // The interactive ad page, with no history to go back in: its close button closes it.
    @Test
    public void interactiveAdPageClosesFromItsCloseButton() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LibApplication.instance.openInteractAd(from, "https://example.org/play");
        Intent intent = shadowOf(from).getNextStartedActivity();

        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ((InteractAdWebViewFragment) page.fragment).binding.closeView.performClick();
        assertTrue(page.isFinishing());
    }
}
