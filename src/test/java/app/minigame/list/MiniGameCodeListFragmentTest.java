package app.minigame.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.android.bean.game.mini.MiniGameBean;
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

import app.minigame.holder.MiniGameAdapter;
import app.minigame.holder.MiniGameTopAdapter;
import app.minigame.holder.MiniGameTopHolder;
import app.net.HostUrl;
import app.platform.main.view.minigame.MiniGameListView;
import app.ui.fragment.RecycleFragment;
import server.GameBoxServer;

/**
 * The mini games of one code, page by page from the server, drawn by the mini game rows; the top
 * games with their rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class MiniGameCodeListFragmentTest {

    // A screen of the code's list, as a page of the app would host it.
    public static class CodeListScreen extends RecycleFragment<MiniGameCodeListFragment, MiniGameBean, MiniGameAdapter> implements MiniGameListView {
    }

    private GameBoxServer server;
    private Path data;

    // The stand-in's data with 12 arcade mini games (its page holds 10), the first 4 top games.
    @Before
    public void startServer() throws Exception {
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(Paths.get(GameBoxServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        JSONArray minis = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            JSONObject mini = new JSONObject();
            mini.put("id", i);
            mini.put("name", "Arcade " + i);
            mini.put("icon", "img/mini-" + i + ".png");
            mini.put("codes", i <= 4 ? Arrays.asList("arcade", "Top Games") : Arrays.asList("arcade"));
            minis.add(mini);
        }
        all.put("miniGames", minis);
        data = Files.createTempFile("gamebox-mini", ".json");
        Files.write(data, all.toJSONString().getBytes(StandardCharsets.UTF_8));
        server = new GameBoxServer(0, data);
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(HostUrl.SERVER_PROPERTY);
        Files.deleteIfExists(data);
    }

    @Test
    public void codeListLoadsItsNextPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CodeListScreen screen = new CodeListScreen();
        Bundle arguments = new Bundle();
        arguments.putString("code", "arcade");
        screen.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        waitFor(() -> screen.getItems().size() == 10);
        assertEquals(10, screen.getItems().size());
        assertEquals("Arcade 1", screen.getItems().get(0).name);
        assertTrue(screen.presenter.hasNextPage());

        screen.loadMore();
        waitFor(() -> screen.getItems().size() == 12);
        assertEquals(12, screen.getItems().size());
        assertEquals("Arcade 12", screen.getItems().get(11).name);
        assertFalse(screen.presenter.hasNextPage());
    }

    @Test
    public void topGamesShowTheirRankOnTheFirstThreeRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopGamesPresenter presenter = new TopGamesPresenter();
        List<MiniGameBean> shown = new ArrayList<>();
        presenter.attach(shown::addAll);
        presenter.onFirstShow();
        waitFor(() -> !shown.isEmpty());
        assertEquals(4, shown.size());
        assertEquals("Arcade 1", shown.get(0).name);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MiniGameTopAdapter adapter = new MiniGameTopAdapter();
        adapter.setItems(shown);
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        MiniGameTopHolder fourth = (MiniGameTopHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(View.VISIBLE, ((MiniGameTopHolder) list.findViewHolderForAdapterPosition(0)).binding.rankIcon.getVisibility());
        assertEquals(View.GONE, fourth.binding.rankIcon.getVisibility());
        // a row reused for the top spot shows its rank icon again
        fourth.bindData(shown.get(0), 0);
        assertEquals(View.VISIBLE, fourth.binding.rankIcon.getVisibility());
    }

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
