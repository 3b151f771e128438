/*
 * Drives the home feed and the pages it opens through Robolectric, against the local server that
 * ServerRule provides, and checks the rows loaded, how they are drawn and where taps lead. Most
 * tests host a HomeFragment in a bare FragmentActivity and poll with waitFor until the
 * asynchronous load sets loaded. Pages opened by a tap are read as intents from the activity's
 * shadow and, where their content matters, built into a FragmentHostActivity from that intent.
 * UserSession is process-wide, so clearSession runs after every test to keep one test's sign-in
 * from reaching the next.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.android.application.DalberaApplication;
import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.dalbera.lib.app.CompatibilityApp;

import app.core.main.utils.navigation.AppNavigator;
import app.core.user.account.session.UserSession;
import app.dialog2.NoticeDialog;
import app.game.holder.GameItemHorizontalHolder;
import app.home.holder.HomeSectionHolder;
import app.message.MessageCenterFragment;
import app.ui.search.SearchFragment;
import app.ui.launcher.ActivityLauncher;
import com.dalbera.plugin.login.fragment.LoginFragment;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class HomeFragmentTest {

    /**
     * The rule supplies the server that feed and search requests reach; its post helper also lets
     * a test call the server directly, as the pre-register test does.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void clearSession() {
        // UserSession is a singleton, so a sign-in made in one test would otherwise still be
        // active when the next test expects to start signed out.
        UserSession.getInstance().clearSession();
    }

    @Test
    public void feedRowsComeFromTheServer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment synchronously, so recyclerView and actionBar exist at
        // once; only the feed load itself is asynchronous.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 15_000;
        // Inline form of waitFor without its final assertion: each pass runs queued main-looper
        // tasks and then sleeps 20 ms so the network thread can progress, until loaded is set or
        // 15 s pass; a timeout surfaces as a failed size check below.
        while (!fragment.loaded && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after loaded turns true runs tasks posted alongside the flag, such as
        // adapter updates, before the asserts.
        ShadowLooper.idleMainLooper();

        // the stand-in's feed: banner, buttons, hot games, recommended, articles, then two games
        assertEquals(7, fragment.getItems().size());
        // Item index and adapter position differ by one because the adapter puts the header at
        // position 0: get(0) is drawn at position 1, get(3) at 4, and get(6), the last game, at 7
        // as lastRow expects.
        assertEquals(101, fragment.getItems().get(0).getViewType());
        assertEquals("Editors' Choice games", ((GameDiscoverItemBean) fragment.getItems().get(2)).name);
        assertEquals(102, ((GameInfoAndTagBean) fragment.getItems().get(5)).getGame().id);
        // the first feed row (after the header) is drawn by the banner holder, with one entry per
        // banner ad
        fragment.recyclerView.measure(0, 0);
        // Without a measure and a layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; 4000 px is tall enough for position 4,
        // while lastRow uses 20000 to reach position 7.
        fragment.recyclerView.layout(0, 0, 1080, 4000);
        HomeSectionHolder banner = (HomeSectionHolder) fragment.recyclerView.findViewHolderForAdapterPosition(1);
        // The banner holder adds one child per banner ad, so a count of 2 means both of the
        // server's banner ads.
        assertEquals(2, banner.binding.contentView.getChildCount());
        assertEquals("Block Puzzle Deluxe", ((TextView) banner.binding.contentView.getChildAt(0)).getText().toString());
        // the recommended card lists its games (103 is shared with the card's game list), the one
        // not out yet with its pre-register button
        HomeSectionHolder recommended = (HomeSectionHolder) fragment.recyclerView.findViewHolderForAdapterPosition(4);
        // texts flattens every TextView under the card, so the names and the button label are
        // found whatever their nesting or order.
        assertTrue(texts(recommended.binding.contentView).containsAll(java.util.Arrays.asList("Puzzle Garden", "Pre-register", "Block Puzzle Deluxe")));
        assertTrue(fragment.loadingView.isShowNone());
    }

    @Test
    public void gameRowAndMessagesOpenTheirPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Unlike the inline loop above, waitFor fails right here if loaded is not set within 15 s.
        waitFor(() -> fragment.loaded);

        // The click starts an activity instead of swapping fragments, so the result is the next
        // intent queued on the activity's shadow.
        lastRow(fragment).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // ActivityLauncher names the fragment to host in EXTRA_FRAGMENT; game detail uses the
        // navigator's constant, while other pages use the fragment class name, as the next check
        // shows.
        assertEquals(AppNavigator.GAME_DETAIL_FRAGMENT, detail.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        assertEquals("103", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));

        // RoboMenuItem carries only the message item id, which is enough to exercise
        // onOptionsItemSelected without inflating a menu.
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_msg));
        // Each getNextStartedActivity call removes one intent from the queue, so this reads the
        // message-center launch and not the earlier detail launch.
        assertEquals(MessageCenterFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));

    }

    @Test
    public void searchBoxOpensTheSearchPageWhichFindsGamesByKeywordAndOpensOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < fragment.actionBar.getChildCount(); i++) {
            if (fragment.actionBar.getChildAt(i) instanceof EditText) {
                // The search box is found by type, not by id: any EditText child of the action bar
                // gets clicked.
                fragment.actionBar.getChildAt(i).performClick();
            }
        }
        // The search page is built from the intent the click produced, so its fragment is created
        // the same way a real launch would create it.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        SearchFragment search = (SearchFragment) host.fragment;
        // before a keyword, every game
        waitFor(() -> search.getItems().size() == 3);

        search.searchInput.setText("puzzle");
        // setText alone starts no query; onEditorAction with IME_ACTION_SEARCH stands in for the
        // keyboard's search key.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword matches two of the three games, and they arrive in the order asserted below.
        waitFor(() -> search.getItems().size() == 2);
        assertEquals("Block Puzzle Deluxe", search.getItems().get(0).getGame().name);
        assertEquals("Puzzle Garden", search.getItems().get(1).getGame().name);
        search.recyclerView.measure(0, 0);
        search.recyclerView.layout(0, 0, 1080, 4000);
        ((GameItemHorizontalHolder) search.recyclerView.findViewHolderForAdapterPosition(1)).binding.clickView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AppNavigator.GAME_DETAIL_FRAGMENT, detail.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        assertEquals("103", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));

        search.searchInput.setText("chess");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.getItems().isEmpty());
        // With no matches the list is hidden and the status text shows the "none" string.
        assertEquals(android.view.View.GONE, search.recyclerView.getVisibility());
        assertEquals(host.getString(com.dalbera.lib.R.string.search_games_none), search.statusTextView.getText().toString());
    }

    @Test
    @Config(application = DalberaApplication.class)
    public void hostApiOpensTheSearchPageForItsKeywordWhoseRowsPreRegisterBehindSignIn() {
        // This test overrides the class-level application so that openSearch runs; the page it
        // starts is read from the application's shadow because no activity exists yet.
        DalberaApplication app = (DalberaApplication) org.robolectric.RuntimeEnvironment.getApplication();
        app.openSearch(app, "puzzle");
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SearchFragment search = (SearchFragment) host.fragment;
        // The keyword arrives prefilled, and the wait below passes with no editor action, so the
        // query runs as soon as the page opens.
        assertEquals("puzzle", search.searchInput.getText().toString());
        waitFor(() -> search.getItems().size() == 2);

        // Puzzle Garden is not out yet: signed out, its pre-register opens the sign-in page
        search.recyclerView.measure(0, 0);
        search.recyclerView.layout(0, 0, 1080, 4000);
        GameItemHorizontalHolder row = (GameItemHorizontalHolder) search.recyclerView.findViewHolderForAdapterPosition(1);
        row.binding.bespeakButton.performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        // The sign-in intent is run through a full create-to-destroy cycle, so an intent that
        // cannot start the page fails here; only its fragment extra is then checked.
        Robolectric.buildActivity(FragmentHostActivity.class, login).setup().pause().stop().destroy();
        assertEquals(LoginFragment.class.getName(), login.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        // a tap on the row opens its detail
        row.binding.clickView.performClick();
        // The same holder is still bound after the sign-in page closes, so its click opens game
        // 103.
        assertEquals("103", shadowOf(host).getNextStartedActivity().getStringExtra(AppNavigator.EXTRA_GAME_ID));
    }

    @Test
    public void actionBarFadesInAsTheFeedScrolls() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.loaded);
        fragment.recyclerView.measure(0, 0);
        // A 600 px height is shorter than the feed, so the list can scroll; at offset 0 the bar's
        // background alpha is 0.
        fragment.recyclerView.layout(0, 0, 1080, 600);
        assertEquals(0, ((ColorDrawable) fragment.actionBar.getBackground()).getAlpha());

        // half the fading distance (200 dp) gives half the opacity
        fragment.recyclerView.scrollBy(0, 100);
        // At Robolectric's default density 100 px is 100 dp; 100/200 of 255 is 127.5, and the
        // expected 127 shows the fraction is cut down, not rounded.
        assertEquals(127, ((ColorDrawable) fragment.actionBar.getBackground()).getAlpha());
        assertFalse(fragment.isActionBarOpaque());
        fragment.recyclerView.scrollBy(0, -100);
        // Scrolling back restores alpha 0, so the alpha follows the current offset instead of only
        // ever rising.
        assertEquals(0, ((ColorDrawable) fragment.actionBar.getBackground()).getAlpha());
    }

    // The real app: the page reads its assets through it.
    @Test
    @Config(application = DalberaApplication.class)
    public void homeNewPageShowsItsAssetSectionsAndItsGameRowOpensTheDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewFragment.launch(activity);
        // launch queues an intent for the host activity; building the host from it creates the
        // page, and no waiting follows because the asset data is already bound once setup returns.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        HomeNewFragment page = (HomeNewFragment) host.fragment;
        // the games section from game_list.json
        assertTrue(texts(page.binding.infoLayout).contains("Space Racer"));
        assertTrue(texts(page.binding.infoLayout).contains("Puzzle Garden"));

        // the game row from game_detail.json opens that game's detail
        page.binding.gameItemLayout.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AppNavigator.GAME_DETAIL_FRAGMENT, detail.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
        // The detail id here is 101, the game named in the page's game row.
        assertEquals("101", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));
    }

    /**
     * Collects, depth first and in child order, the text of every TextView in the tree (buttons
     * and EditTexts included); a ViewGroup contributes its children's texts and any other view
     * contributes nothing.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // The real app (not the no-op one): its sign-in page and session.
    @Test
    @Config(application = DalberaApplication.class)
    public void preRegisterOnAGameRowAsksToSignInThenReachesTheServer() throws Exception {
        // Sign-up runs first: sendCode has the server issue a register code, sentCode reads that
        // code back, and register creates the account, so the sign-in below can succeed.
        server.post("user/sendCode", "{\"account\":\"eve@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"eve@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("eve@example.com", "register") + "\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.loaded);
        // the feed's last row is game 103, not out yet: its row shows the pre-register button
        GameItemHorizontalHolder row = lastRow(fragment);
        assertEquals(activity.getString(com.dalbera.lib.R.string.playmods_260_text_pre_register_btn), row.binding.bespeakButton.getText().toString());

        // signed out, the button opens the sign-in page; signing in there reloads the feed
        row.binding.bespeakButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The controller is kept so the sign-in activity can be torn down after it finishes.
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        LoginFragment login = (LoginFragment) controller.get().fragment;
        // Resetting loaded makes the wait below pass only on the reload after sign-in, not on the
        // first load.
        fragment.loaded = false;
        login.binding.emailInput.setText("eve@example.com");
        login.binding.pwdInput.setText("secret3");
        login.binding.loginBtn.performClick();
        // The sign-in page finishes itself once the server accepts the credentials.
        waitFor(controller.get()::isFinishing);
        controller.pause().stop().destroy();
        waitFor(() -> fragment.loaded);

        // signed in, it pre-registers: the success dialog, and the server's feed then shows it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The holder is fetched again because the reload can rebind rows.
        row = lastRow(fragment);
        row.binding.bespeakButton.performClick();
        ShadowLooper.idleMainLooper();
        // ShadowDialog returns the most recently shown dialog, here the success notice.
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.dalbera.lib.R.string.playmods_260_title_pre_register_successfully), dialog.binding.titleView.getText().toString());
        // The row switches to the registered label without a reload.
        assertEquals(activity.getString(com.dalbera.lib.R.string.playmods_260_text_registered_btn), lastRow(fragment).binding.bespeakButton.getText().toString());
        // Polls the server's feed with the session token until it reports myStatus 2, so the
        // server has recorded the pre-register before the fragment refreshes.
        waitFor(() -> server.post("home/feed", "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\"}").contains("\"myStatus\":2"));
        // loaded is reset again so the wait below sees the refresh finish, not the earlier load.
        fragment.loaded = false;
        fragment.refresh();
        waitFor(() -> fragment.loaded);
        assertEquals(2, ((GameInfoAndTagBean) fragment.getItems().get(6)).bespeakInfo.myStatus);
        // Item 6, the last game at adapter position 7, now carries status 2 and a count of 1: this
        // account's single pre-register.
        assertEquals(1, ((GameInfoAndTagBean) fragment.getItems().get(6)).bespeakInfo.bespeakNum);
    }

    private static GameItemHorizontalHolder lastRow(HomeFragment fragment) {
        fragment.recyclerView.measure(0, 0);
        // 20000 px lays out all eight adapter positions (header plus seven items), so position 7,
        // the last game row, is bound.
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        return (GameItemHorizontalHolder) fragment.recyclerView.findViewHolderForAdapterPosition(7);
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
        // The final idle and assert make a timeout fail here, naming the unmet condition, instead
        // of at a later unrelated line.
        assertTrue(done.getAsBoolean());
    }
}
