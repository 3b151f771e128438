/*
 * Robolectric tests drive TkMainActivity's encyclopedia and archive tabs against a ServerRule made
 * anew for each test by a JUnit @Rule. Lists fill asynchronously, so waitForItems pumps the main
 * looper until an adapter reaches a count. Rows are tapped only after a forced layout, so that
 * their view holders exist. Dialogs opened by taps are read back through ShadowDialog. The archive
 * test signs up and logs in by posting to the server directly, then stores the returned user in
 * the UserSession singleton. tearDown clears that session and ends the activity's lifecycle.
 */
package com.dalbera.archive.tk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.user.account.session.UserSession;
import app.tk.floating.TkFoodsDetailDialog;
import app.tk.floating.TkGoodsDetailDialog;
import core.tk.archive.floating.main.presenter.archive.ArchiveListPresenter;

import com.alibaba.fastjson.JSON;
import com.dalbera.archive.tk.R;
import com.dalbera.archive.tk.bean.archive.TkArchiveBean;
import com.dalbera.plugin.login.fragment.LoginFragment;
import com.dalbera.plugin.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class TkMainActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Kept so tearDown can close whichever activity the test built.
     */
    private ActivityController<TkMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy run in lifecycle order; a test that built no activity skips
            // this.
            controller.pause().stop().destroy();
        }
        // The session singleton outlives the test. If it were not cleared, the next test's archive
        // tab would skip the sign-in prompt that test expects.
        UserSession.getInstance().clearSession();
    }

    @Test
    public void opensOnTheEncyclopediaAndTheShownPageListsTheServersEntries() {
        controller = Robolectric.buildActivity(TkMainActivity.class).setup();
        TkMainActivity activity = controller.get();

        // the encyclopedia is shown with its three tabs, the goods page first
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tk_floating_main_tab_encyclopedias).getVisibility());
        ViewGroup tabs = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_tab);
        // Three tabs; the asserts pair child 0 with the goods page and child 1 with the recipes
        // page.
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        View goods = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_goods);
        View foods = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_foods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(View.GONE, foods.getVisibility());

        RecyclerView goodsList = goods.findViewById(R.id.tk_floating_encyclopedias_list);
        // waitForItems gives up silently after its timeout, so the assertion that follows catches
        // a list that never filled.
        waitForItems(goodsList, 4);
        assertEquals(4, goodsList.getAdapter().getItemCount());

        // the recipes page loads when its tab is picked; a search narrows the shown page
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, foods.getVisibility());
        assertEquals(View.GONE, goods.getVisibility());
        RecyclerView foodsList = foods.findViewById(R.id.tk_floating_encyclopedias_list);
        waitForItems(foodsList, 2);
        ((TextView) activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_search_input)).setText("pie");
        activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_search_btn).performClick();
        assertEquals(1, foodsList.getAdapter().getItemCount());
        assertEquals(4, goodsList.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsDetailAndARecipesGoodsOpenTheirs() {
        controller = Robolectric.buildActivity(TkMainActivity.class).setup();
        TkMainActivity activity = controller.get();
        RecyclerView goodsList = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_goods).findViewById(R.id.tk_floating_encyclopedias_list);
        waitForItems(goodsList, 4);
        // clickRow idles after the tap, so the detail dialog is already the latest one shown.
        clickRow(goodsList, 0);
        TkGoodsDetailDialog goods = (TkGoodsDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(goods.isShowing());
        assertEquals("Red Apple", goods.binding.name.getText().toString());
        goods.dismiss();

        ((ViewGroup) activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_tab)).getChildAt(1).performClick();
        RecyclerView foodsList = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_foods).findViewById(R.id.tk_floating_encyclopedias_list);
        waitForItems(foodsList, 2);
        clickRow(foodsList, 0);
        TkFoodsDetailDialog foods = (TkFoodsDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals("Apple Pie", foods.binding.name.getText().toString());
        assertEquals("Building: Bakery", foods.binding.building.getText().toString());
        assertEquals("Flour", foods.binding.secondGoodsName.getText().toString());
        // A recipe's first goods image opens that item's goods detail, here Red Apple, as a new
        // dialog.
        foods.binding.firstGoodsImage.performClick();
        ShadowLooper.idleMainLooper();
        goods = (TkGoodsDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(goods.isShowing());
        assertEquals("Red Apple", goods.binding.name.getText().toString());
    }

    @Test
    public void archivesLeadToSignInThenListAndUploadTheUsersArchives() throws Exception {
        controller = Robolectric.buildActivity(TkMainActivity.class).setup();
        TkMainActivity activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.tk_main_tab)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tk_floating_main_tab_archive_nologin).getVisibility());
        activity.findViewById(R.id.tk_floating_main_tab_archive_nologin_login).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(activity).getNextStartedActivity();
        // The login page may be started from the activity or from the application context, so both
        // shadows are checked.
        if (login == null) {
            login = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        // The launcher intent names the fragment to host by its class name in EXTRA_FRAGMENT.
        assertEquals(LoginFragment.class.getName(), login.getStringExtra(app.ui.launcher.ActivityLauncher.EXTRA_FRAGMENT));

        // signing in turns the page to the user's archive tabs, the uploaded ones first
        server.post("user/sendCode", "{\"account\":\"ann@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"ann@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("ann@example.com", "register") + "\"}");
        UserSession.getInstance().saveUserInfo(JSON.parseObject(server.post("user/login",
                "{\"account\":\"ann@example.com\",\"password\":\"secret3\"}")).getObject("data", UserInfoBean.class));
        // One idle lets the page react to the saved session.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.tk_floating_main_tab_archive_nologin).getVisibility());
        View uploaded = activity.findViewById(R.id.tk_floating_main_tab_archive_user_upload_layout);
        assertEquals(View.VISIBLE, uploaded.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tk_floating_main_tab_archive_user_down_recycle).getVisibility());
        RecyclerView list = uploaded.findViewById(R.id.tk_floating_archive_list);

        // the upload reaches the stand-in, and the list then shows the new archive
        activity.findViewById(R.id.tk_floating_main_tab_archive_user_upload_layout_btn).performClick();
        // The upload and the list refresh finish asynchronously, so the test waits for the first
        // row.
        waitForItems(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        TkArchiveBean archive = ((ArchiveListPresenter.ArchiveAdapter) list.getAdapter()).getItems().get(0);
        assertTrue(archive.name.startsWith("Archive "));
        assertEquals("ann@example.com", archive.nickName);

        // after another tab, the archive tab shows the chosen page's list again
        ViewGroup mainTabs = activity.findViewById(R.id.tk_main_tab);
        mainTabs.getChildAt(0).performClick();
        // Leaving the archive tab empties its list, and returning loads it again.
        assertEquals(0, list.getAdapter().getItemCount());
        mainTabs.getChildAt(1).performClick();
        waitForItems(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // the downloaded page, once shown, lists an archive downloaded from a row
        ViewGroup pages = activity.findViewById(R.id.tk_floating_main_tab_archive_login_tab);
        pages.getChildAt(1).performClick();
        RecyclerView downloaded = activity.findViewById(R.id.tk_floating_main_tab_archive_user_down_recycle).findViewById(R.id.tk_floating_archive_list);
        // About 0.5 s for the downloaded page to load, which must still be empty.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(0, downloaded.getAdapter().getItemCount());
        pages.getChildAt(0).performClick();
        // A layout is forced so that the holder at position 0 exists before its download control
        // is tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tk_archive_user_down_item_layout_down).performClick();
        waitForItems(downloaded, 1);
        // The downloaded page lists the same archive id that was uploaded.
        assertEquals(archive.id, ((ArchiveListPresenter.ArchiveAdapter) downloaded.getAdapter()).getItems().get(0).id);
    }

    /**
     * The 1080 by 1920 layout binds holders. A position outside the bound rows yields a null
     * holder, and the click then throws NullPointerException.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitForItems(RecyclerView list, int count) {
        // A wall-clock limit of 15 s. On timeout the method returns without failing, and callers
        // assert the count.
        long end = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
