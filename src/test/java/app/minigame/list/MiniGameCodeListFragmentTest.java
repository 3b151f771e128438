/*
 * Starts a GameBoxServer per test on a copy of the default data whose mini games are replaced by
 * 12 generated ones, and points HostUrl at it through a system property. One test follows the home
 * feed's arcade button into the hosted mini-games page and pages through its list; the other
 * drives TopGamesPresenter directly and checks the rank icon on its rows. After each test the
 * server is stopped, the property cleared and the temporary file deleted.
 */
package app.minigame.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.fragment.HomeFragment;
import app.home.holder.HomeSectionHolder;
import app.minigame.holder.MiniGameTopAdapter;
import app.minigame.holder.MiniGameTopHolder;
import app.net.HostUrl;
import server.GameBoxServer;

/**
 * The mini games page, opened from a home feed button: the mini games of its code, page by page
 * from the server, under the top games; the top games with their rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class MiniGameCodeListFragmentTest {

    private GameBoxServer server;
    private Path data;

    // The stand-in's data with 12 arcade mini games (its page holds 10), the first 4 top games.
    @Before
    public void startServer() throws Exception {
        // The other sections of the default data are kept; only miniGames is replaced below.
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(Paths.get(GameBoxServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        JSONArray minis = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            JSONObject mini = new JSONObject();
            mini.put("id", i);
            mini.put("name", "Arcade " + i);
            mini.put("icon", "img/mini-" + i + ".png");
            // Games 1 to 4 carry both codes and 5 to 12 only arcade, so the arcade list holds 12
            // games and the top list 4.
            mini.put("codes", i <= 4 ? Arrays.asList("arcade", "Top Games") : Arrays.asList("arcade"));
            minis.add(mini);
        }
        all.put("miniGames", minis);
        data = Files.createTempFile("gamebox-mini", ".json");
        Files.write(data, all.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The server reads the temporary file, and its address is taken from getBaseUrl only after
        // start.
        server = new GameBoxServer(0, data);
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // server stays null if setup failed before it was built.
        if (server != null) {
            server.stop();
        }
        // Clearing the property stops later tests from reaching this stopped server.
        System.clearProperty(HostUrl.SERVER_PROPERTY);
        Files.deleteIfExists(data);
    }

    @Test
    public void homeButtonOpensTheMiniGamesPageWhichListsItsCodePageByPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.loaded);
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 1080, 4000);
        // Adapter position 2 is feed item 1, the buttons section, because the header sits at
        // position 0.
        HomeSectionHolder buttons = (HomeSectionHolder) home.recyclerView.findViewHolderForAdapterPosition(2);
        // the feed's third button: the arcade mini games
        buttons.binding.contentView.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        MiniGamesFragment page = (MiniGamesFragment) host.fragment;
        // The host's title is the label of the button's code.
        assertEquals("Arcade", host.titleView.getText().toString());

        // The first page holds 10 of the 12 arcade games, and 10 < 12 leaves a next page.
        waitFor(() -> page.getItems().size() == 10 && page.topAdapter.getItemCount() == 4);
        assertEquals(10, page.getItems().size());
        assertEquals("Arcade 1", page.getItems().get(0).name);
        assertEquals(4, page.topAdapter.getItemCount());
        assertTrue(page.presenter.hasNextPage());

        // The second page adds the remaining 2, bringing the list to 12, and no page is left.
        page.loadMore();
        waitFor(() -> page.getItems().size() == 12);
        assertEquals(12, page.getItems().size());
        assertEquals("Arcade 12", page.getItems().get(11).name);
        assertFalse(page.presenter.hasNextPage());
    }

    @Test
    public void topGamesShowTheirRankOnTheFirstThreeRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopGamesPresenter presenter = new TopGamesPresenter();
        List<MiniGameBean> shown = new ArrayList<>();
        // The presenter's view is a callback that collects whatever it shows, so no page is
        // needed; onFirstShow starts the load.
        presenter.attach(shown::addAll);
        presenter.onFirstShow();
        waitFor(() -> !shown.isEmpty());
        // The top list holds games 1 to 4, first to last.
        assertEquals(4, shown.size());
        assertEquals("Arcade 1", shown.get(0).name);

        // A bare RecyclerView with the adapter binds holders without the page around them.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MiniGameTopAdapter adapter = new MiniGameTopAdapter();
        adapter.setItems(shown);
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        MiniGameTopHolder fourth = (MiniGameTopHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(View.VISIBLE, ((MiniGameTopHolder) list.findViewHolderForAdapterPosition(0)).binding.rankIcon.getVisibility());
        // The rank icon shows on positions 0 to 2 and is hidden from position 3 onward.
        assertEquals(View.GONE, fourth.binding.rankIcon.getVisibility());
        // a row reused for the top spot shows its rank icon again
        fourth.bindData(shown.get(0), 0);
        assertEquals(View.VISIBLE, fourth.binding.rankIcon.getVisibility());
    }

    /**
     * Unlike the helper in the home tests, this one ends without an assertion: a timeout falls
     * through to the asserts that follow, which report the mismatch.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
