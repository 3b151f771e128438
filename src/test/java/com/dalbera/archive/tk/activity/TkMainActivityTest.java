package com.dalbera.archive.tk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.HostUrl;

import com.dalbera.archive.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import server.GameBoxServer;

@RunWith(RobolectricTestRunner.class)
public class TkMainActivityTest {

    private GameBoxServer server;
    private ActivityController<TkMainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new GameBoxServer(0, Paths.get(GameBoxServer.DEFAULT_DATA));
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty(HostUrl.SERVER_PROPERTY);
    }

    @Test
    public void opensOnTheEncyclopediaAndTheShownPageListsTheServersEntries() {
        controller = Robolectric.buildActivity(TkMainActivity.class).setup();
        TkMainActivity activity = controller.get();

        // the encyclopedia is shown with its three tabs, the goods page first
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tk_floating_main_tab_encyclopedias).getVisibility());
        ViewGroup tabs = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_tab);
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        View goods = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_goods);
        View foods = activity.findViewById(R.id.tk_floating_main_tab_encyclopedias_foods);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(View.GONE, foods.getVisibility());

        RecyclerView goodsList = goods.findViewById(R.id.tk_floating_encyclopedias_list);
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

    private static void waitForItems(RecyclerView list, int count) {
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
