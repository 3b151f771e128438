package app.game.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import app.core.main.utils.navigation.AppNavigator;
import app.net.HostUrl;
import server.GameBoxServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class GameDetailPagerFragmentTest {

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

    private GameDetailPagerFragment openDetail(String gameId) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppNavigator.openGameDetail(app, gameId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GameDetailPagerFragment fragment = (GameDetailPagerFragment) activity.fragment;
        waitFor(() -> fragment.ready);
        return fragment;
    }

    private static String tabTitle(GameDetailPagerFragment fragment, int position) {
        return ((TextView) ((android.widget.LinearLayout) fragment.getView().findViewById(net.playmods.joker.R.id.paged_tabs)).getChildAt(position)).getText().toString();
    }

    @Test
    public void showsTheGameHeaderAndItsTabs() {
        GameDetailPagerFragment fragment = openDetail("101");

        assertEquals("Block Puzzle Deluxe", fragment.binding.header.nameView.getText().toString());
        assertEquals("4.0", fragment.binding.header.infoView.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.header.detailButton.getVisibility());
        assertEquals(View.GONE, fragment.binding.header.bespeakButton.getVisibility());
        // the stand-in gives game 101 the detail, edition and comment tabs
        assertEquals(3, fragment.pagerAdapter.getCount());
        assertEquals("Details", tabTitle(fragment, 0));
        assertEquals("Editions", tabTitle(fragment, 1));
        assertEquals("Comments", tabTitle(fragment, 2));
        // the detail tab shows the bottom bar, not the comment bar
        assertEquals(View.VISIBLE, fragment.binding.bottomBar.bottomContent.getVisibility());
        assertEquals(View.GONE, fragment.binding.commentBar.getVisibility());
        // the detail tab's rows: the description, the update and the details
        GameDetailInfoFragment info = (GameDetailInfoFragment) fragment.getFragments().get(0);
        waitFor(() -> info.dataList.size() == 3);
        assertEquals(3, info.dataList.size());

        fragment.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.binding.bottomBar.bottomContent.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.commentBar.getVisibility());
    }

    @Test
    public void editionListLoadsItsNextPageFromTheFooter() {
        GameDetailPagerFragment fragment = openDetail("101");
        fragment.viewPager.setCurrentItem(1);
        Fragment tab = fragment.getFragments().get(1);
        GameDetailEditionFragment editions = (GameDetailEditionFragment) tab;
        waitFor(() -> editions.dataList.size() == 10);
        // the stand-in lists 12 editions, 10 a page
        assertEquals(10, editions.dataList.size());
        assertEquals("Block Puzzle Deluxe E1", editions.dataList.get(0).getGame().name);
        assertTrue(editions.hasMore);

        editions.loadingView.performClick();
        waitFor(() -> editions.dataList.size() == 12);
        assertEquals(12, editions.dataList.size());
        assertEquals("Block Puzzle Deluxe E12", editions.dataList.get(11).getGame().name);
        // the last page ends with the closing tip
        assertTrue(editions.bottomView.isShowNone());
    }
}
