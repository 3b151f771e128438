/*
 * Checks the discover screen's tabs against the local server that ServerRule runs. Each test hosts
 * DiscoverNewFragment in a plain FragmentActivity, takes a child page from getFragments and polls
 * that page's loaded flag while running main-looper work, then inspects its items and RecyclerView
 * rows. The rank page must show two ranking groups, and the featured page three games whose row
 * click starts the game detail page. Signed out, the featured pre-register button opens the
 * sign-in page; after signing in it pre-registers game 103 on the server. clearSession runs after
 * each test, so no signed-in user carries over.
 */
package app.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;
import com.dalbera.android.bean.game.discover.GameDiscoverRankItemBean;
import com.dalbera.android.application.DalberaApplication;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.login.fragment.LoginFragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;



import app.core.main.utils.navigation.AppNavigator;
import app.core.user.account.session.UserSession;
import app.dialog2.NoticeDialog;
import app.game.holder.GameItemHorizontalHolder;
import app.ui.launcher.ActivityLauncher;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class DiscoverRankFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void clearSession() {
        // The session singleton keeps the sign-in made in the third test, and clearing it keeps
        // later tests signed out.
        UserSession.getInstance().clearSession();
    }

    @Test
    public void discoverRankTabShowsTheServersRankings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverNewFragment discover = new DiscoverNewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        // Index 2 of the pager holds the rank page, as the cast below expects.
        discover.viewPager.setCurrentItem(2);
        DiscoverRankFragment rank = (DiscoverRankFragment) discover.getFragments().get(2);
        // Polls for up to 15 seconds, running main-looper work every 20 ms until the rank page
        // reports loaded.
        long end = System.currentTimeMillis() + 15_000;
        while (!rank.loaded && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();

        // the PlayMods ranking (games only: its app list is empty), then Google Play's
        assertEquals(2, rank.getItems().size());
        GameDiscoverRankBean playMods = rank.getItems().get(0);
        assertEquals("PlayMods ranking", playMods.mTitle);
        assertEquals(1, playMods.gameDiscoverRankItemBeans.size());
        GameDiscoverRankItemBean trending = playMods.gameDiscoverRankItemBeans.get(0);
        assertEquals("Trending games", trending.name);
        assertEquals(103, trending.gameInfoAndTagBeanList.get(0).getGame().id);
        GameDiscoverRankBean google = rank.getItems().get(1);
        // The second group is recognised by its type constant rather than by its title.
        assertEquals(GameDiscoverRankBean.TYPE_GOOGLE_PLAY_RANKING, google.mTypeIndex);
        assertEquals("Top apps", google.gameDiscoverRankItemBeans.get(1).name);
        assertEquals(102, google.gameDiscoverRankItemBeans.get(1).gameInfoAndTagBeanList.get(0).getGame().id);
    }

    @Test
    public void featuredTabListsTheServersGamesAndARowOpensItsDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverNewFragment discover = new DiscoverNewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        DiscoverFeaturedFragment featured = (DiscoverFeaturedFragment) discover.getFragments().get(0);
        long end = System.currentTimeMillis() + 15_000;
        while (!featured.loaded && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();

        assertEquals(3, featured.getItems().size());
        assertEquals("Block Puzzle Deluxe", featured.getItems().get(0).getGame().name);
        // Measuring and laying out at 1080x4000 makes the RecyclerView create child views; without
        // a layout there would be no children to search.
        featured.recyclerView.measure(0, 0);
        featured.recyclerView.layout(0, 0, 1080, 4000);
        GameItemHorizontalHolder row = null;
        // Stops at the first GameItemHorizontalHolder and skips rows of any other holder type.
        for (int i = 0; i < featured.recyclerView.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = featured.recyclerView.getChildViewHolder(featured.recyclerView.getChildAt(i));
            if (holder instanceof GameItemHorizontalHolder) {
                row = (GameItemHorizontalHolder) holder;
            }
        }
        row.binding.clickView.performClick();
        // The click starts an activity. Its intent names the detail fragment and carries the game
        // id as the string "101".
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppNavigator.GAME_DETAIL_FRAGMENT, detail.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        assertEquals("101", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));
    }

    // The real app (not the no-op one): its sign-in page and session.
    @Test
    @Config(application = DalberaApplication.class)
    public void featuredPreRegisterAsksToSignInThenReachesTheServer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverNewFragment discover = new DiscoverNewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        DiscoverFeaturedFragment featured = (DiscoverFeaturedFragment) discover.getFragments().get(0);
        // 750 rounds of about 20 ms each wait some 15 seconds at most.
        for (int i = 0; i < 750 && !featured.loaded; i++) {
            idle();
        }
        featured.recyclerView.measure(0, 0);
        featured.recyclerView.layout(0, 0, 1080, 4000);
        // the third row is game 103, not out yet
        GameItemHorizontalHolder row = (GameItemHorizontalHolder) featured.recyclerView.findViewHolderForAdapterPosition(2);

        // signed out, the button opens the sign-in page; signing in there reloads the list
        server.post("user/sendCode", "{\"account\":\"eve@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"eve@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("eve@example.com", "register") + "\"}");
        row.binding.bespeakButton.performClick();
        // The sign-in page is the intent the button started. It is built into a
        // FragmentHostActivity so its fragment can be driven.
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        LoginFragment login = (LoginFragment) controller.get().fragment;
        // Resetting the flag lets the loop below see the list reload that signing in sets off.
        featured.loaded = false;
        login.binding.emailInput.setText("eve@example.com");
        login.binding.pwdInput.setText("secret3");
        login.binding.loginBtn.performClick();
        // Waits until the sign-in page is finishing and the featured list has loaded again.
        for (int i = 0; i < 750 && !(controller.get().isFinishing() && featured.loaded); i++) {
            idle();
        }
        // Takes the sign-in activity through its teardown before the featured page is used again.
        controller.pause().stop().destroy();

        // signed in, it pre-registers: the success dialog, and the server keeps it
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // After the reload the row is laid out and fetched again, rather than reusing the holder
        // found before sign-in.
        featured.recyclerView.layout(0, 0, 1080, 4000);
        row = (GameItemHorizontalHolder) featured.recyclerView.findViewHolderForAdapterPosition(2);
        row.binding.bespeakButton.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the notice shown after pre-registering. Its title must equal the
        // pre-register-success string resource.
        assertEquals(activity.getString(com.dalbera.lib.R.string.playmods_260_title_pre_register_successfully), dialog.binding.titleView.getText().toString());
        // A game-detail query for game 103, made as the signed-in user with the session token.
        String detail = "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\",\"gameId\":103}";
        // Polls until the server's detail for game 103 contains "myStatus":2, up to 750 rounds.
        for (int i = 0; i < 750 && !server.post("game/detail", detail).contains("\"myStatus\":2"); i++) {
            idle();
        }
        assertTrue(server.post("game/detail", detail).contains("\"myStatus\":2"));
    }

    /**
     * One main-looper pass followed by a 20 ms sleep.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
