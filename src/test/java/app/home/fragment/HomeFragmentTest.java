package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import com.dalbera.lib.app.CompatibilityApp;

import app.home.holder.HomeSectionHolder;
import app.net.HostUrl;
import server.GameBoxServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class HomeFragmentTest {

    private GameBoxServer server;

    @Before
    public void startServer() throws Exception {
        server = new GameBoxServer(0, Paths.get(GameBoxServer.DEFAULT_DATA));
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(HostUrl.SERVER_PROPERTY);
    }

    @Test
    public void feedRowsComeFromTheServer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 15_000;
        while (!fragment.loaded && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();

        // the stand-in's feed: banner, buttons, hot games, recommended, articles, then two games
        assertEquals(7, fragment.getItems().size());
        assertEquals(101, fragment.getItems().get(0).getViewType());
        assertEquals("Editors' Choice games", ((GameDiscoverItemBean) fragment.getItems().get(2)).name);
        assertEquals(102, ((GameInfoAndTagBean) fragment.getItems().get(5)).getGame().id);
        // the first feed row (after the header) is drawn by the banner holder, with one entry per
        // banner ad
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 4000);
        HomeSectionHolder banner = (HomeSectionHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(2, banner.binding.contentView.getChildCount());
        assertEquals("Block Puzzle Deluxe", ((TextView) banner.binding.contentView.getChildAt(0)).getText().toString());
        assertTrue(fragment.loadingView.isShowNone());
    }
}
