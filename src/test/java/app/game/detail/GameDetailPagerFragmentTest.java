/*
 * Exercises the game detail screen as a user reaches it, against the server held by ServerRule.
 * Each test opens a game through openDetail: the navigator must start an activity, that intent
 * builds the host activity, and the test waits for the pager fragment to report ready. waitFor is
 * the shared polling loop; it alternates idling the main looper with short sleeps so server
 * answers reach the UI. Tests that need an account call signIn first, and the After hook clears
 * the session and FileProvider's root cache. Effects on the server are checked by posting raw JSON
 * requests to it with the current user token.
 */
package app.game.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.dalbera.android.application.DalberaApplication;
import com.dalbera.plugin.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import app.core.main.network.download.DownloadManager;
import app.core.main.utils.navigation.AppNavigator;
import app.core.user.account.session.UserSession;
import app.dialog.LanguageDialog;
import app.dialog2.MessageDialog;
import app.dialog2.NoticeDialog;
import app.game.holder.detail.EditionBespeakViewHolder;
import app.share.dialog.ShareImageDialog;
import app.share.dialog.ShareImageDialog2;
import server.GameBoxServer;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class GameDetailPagerFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Runs after each test, even one that fails, so the UserSession singleton filled by signIn
     * does not carry a signed-in user into later tests in the same JVM.
     */
    @After
    public void clearSession() throws Exception {
        UserSession.getInstance().clearSession();
        forgetFileProviderRoots();
    }

    // FileProvider keeps the folders of the first test that asked it; each test has its own.
    private static void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it is read through reflection with a null receiver;
        // the cast expects the cache to be a Map, and a renamed field would make getDeclaredField
        // throw.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Returns silently on timeout, so every caller follows with its own assertion that reports the
     * failure; with 20 ms sleeps the 15-second budget allows roughly 750 passes. An interrupt is
     * rethrown as an AssertionError so the test fails instead of continuing.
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

    /**
     * The intent captured from the navigator is replayed through Robolectric's builder, so the
     * host activity is built with exactly what openGameDetail produced; the cast fails at once if
     * the host holds another kind of fragment.
     */
    private GameDetailPagerFragment openDetail(String gameId) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppNavigator.openGameDetail(app, gameId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GameDetailPagerFragment fragment = (GameDetailPagerFragment) activity.fragment;
        waitFor(() -> fragment.ready);
        return fragment;
    }

    /**
     * Treats the tab strip as a LinearLayout whose child at each position is that tab's TextView;
     * a change to that view structure would make the casts throw.
     */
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
        // The detail tab loads its rows asynchronously, so the test waits until all three rows are
        // present before checking the count.
        waitFor(() -> info.dataList.size() == 3);
        assertEquals(3, info.dataList.size());

        // Moving to index 2, the comments tab, swaps the two bars; the idle runs the page-change
        // work posted to the main thread.
        fragment.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.binding.bottomBar.bottomContent.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.commentBar.getVisibility());
    }

    @Test
    public void editionListLoadsItsNextPageFromTheFooter() {
        GameDetailPagerFragment fragment = openDetail("101");
        // Selecting the second page gives the edition fragment the chance to load, and
        // getFragments lists the pages in tab order, so index 1 is the editions list.
        fragment.viewPager.setCurrentItem(1);
        Fragment tab = fragment.getFragments().get(1);
        GameDetailEditionFragment editions = (GameDetailEditionFragment) tab;
        waitFor(() -> editions.dataList.size() == 10);
        // the stand-in lists 12 editions, 10 a page
        assertEquals(10, editions.dataList.size());
        assertEquals("Block Puzzle Deluxe E1", editions.dataList.get(0).getGame().name);
        assertTrue(editions.hasMore);

        // Clicking the loading footer requests the next page; the list grows from 10 to 12, so
        // that page carries the remaining two editions, E11 and E12.
        editions.loadingView.performClick();
        waitFor(() -> editions.dataList.size() == 12);
        assertEquals(12, editions.dataList.size());
        assertEquals("Block Puzzle Deluxe E12", editions.dataList.get(11).getGame().name);
        // the last page ends with the closing tip
        assertTrue(editions.bottomView.isShowNone());
    }

    @Test
    public void shareMenuRendersTheCoverAndOffersTheShareSheet() {
        GameDetailPagerFragment fragment = openDetail("101");
        // A RoboMenuItem carries only the id, which is all onOptionsItemSelected needs to route
        // the choice; the sheet appears asynchronously, hence the wait.
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_share));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.share.dialog.ShareImageDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.share.dialog.ShareImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShareToAPlatformIsReportedAndTheQrCardSharesItsPicture() throws Exception {
        // Cleared at the start as well, because this test resolves a content URI and needs the
        // provider roots built from this test's folders.
        forgetFileProviderRoots();
        // Installing a PackageInfo under this package name makes the shadow package manager report
        // that app as present for the sheet's platform button.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        // as on a device, the public folders (DCIM) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        GameDetailPagerFragment fragment = openDetail("101");
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_share));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareImageDialog);
        ShareImageDialog sheet = (ShareImageDialog) ShadowDialog.getLatestDialog();

        sheet.binding.whatsappButton.performClick();
        // The platform click sends a report to the server; the first recorded report must carry
        // the game id "101" as reportId and shareType 3.
        waitFor(() -> !server.reports().isEmpty());
        assertEquals("101", server.reports().get(0).getString("reportId"));
        assertEquals(3, server.reports().get(0).getIntValue("shareType"));
        // Consumes the intent started by the first share, so the later getNextStartedActivity
        // returns the card's intent rather than this one.
        shadowOf(fragment.getActivity()).getNextStartedActivity();

        // the sheet's action opens the QR card, whose platform button sends the saved card
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_share));
        // The first sheet would still match the instanceof check, so the condition also requires a
        // different dialog before the wait ends.
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog() instanceof ShareImageDialog);
        ((ShareImageDialog) ShadowDialog.getLatestDialog()).binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        ShareImageDialog2 card = (ShareImageDialog2) ShadowDialog.getLatestDialog();
        // Under Robolectric this advances the system clock by one second instead of blocking the
        // thread.
        SystemClock.sleep(1000);
        card.binding.whatsApp.performClick();
        Intent sent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The expected URI joins the provider authority, the dcim root name and a file name
        // holding the game id 101.
        assertEquals("content://com.dalbera.android.fileprovider/dcim/playmods_share_101.png",
                sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    // The real app (not the no-op one): its session and its message dialog.
    @Test
    @Config(application = DalberaApplication.class)
    public void followPreRegisterAndReportReachTheServer() {
        // Pre-registration, following and reporting are checked on the server with the signed-in
        // token, so the account must exist before the screen opens.
        signIn();
        // game 103 is not out yet: its header offers pre-registration
        GameDetailPagerFragment fragment = openDetail("103");
        // The registered label is read before the click so it can be compared with the button once
        // the registration succeeds.
        String registered = fragment.getString(com.dalbera.lib.R.string.playmods_260_text_registered_btn);
        assertEquals(fragment.getString(com.dalbera.lib.R.string.playmods_260_text_pre_register_btn), fragment.binding.header.bespeakButton.getText().toString());

        fragment.binding.header.bespeakButton.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog success = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals(fragment.getString(com.dalbera.lib.R.string.playmods_260_title_pre_register_successfully), success.binding.titleView.getText().toString());
        assertEquals(registered, fragment.binding.header.bespeakButton.getText().toString());
        // The server reports the pre-registration in the game's detail as myStatus 2, re-read here
        // with the same token.
        waitFor(() -> detailOnServer("103").contains("\"myStatus\":2"));
        assertTrue(detailOnServer("103").contains("\"myStatus\":2"));

        // the collect menu follows the game, and again unfollows it, as the server answers
        android.view.MenuItem collect = fragment.actionBar.getMenu().findItem(net.playmods.joker.R.id.menu_collect);
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_collect));
        waitFor(collect::isChecked);
        assertTrue(collect.isChecked());
        assertTrue(detailOnServer("103").contains("\"follow\":true"));
        // A second selection of the same id toggles the follow back, and the server's detail then
        // shows follow as false.
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_collect));
        waitFor(() -> !collect.isChecked());
        assertFalse(collect.isChecked());
        assertTrue(detailOnServer("103").contains("\"follow\":false"));

        // the report menu sends the report and shows the server's answer
        fragment.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_report));
        // The report is sent asynchronously, and the answer is shown as a MessageDialog once the
        // server replies.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog answer = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(net.playmods.joker.R.string.game_detail_report_sent), answer.binding.messageView.getText().toString());
    }

    // The real app: its session.
    @Test
    @Config(application = DalberaApplication.class)
    public void editionRowsPreRegisterCancelAndOpenTheirDetail() {
        signIn();
        GameDetailPagerFragment fragment = openDetail("101");
        fragment.viewPager.setCurrentItem(1);
        GameDetailEditionFragment editions = (GameDetailEditionFragment) fragment.getFragments().get(1);
        waitFor(() -> editions.dataList.size() == 10);
        // Laying out the list makes it bind its visible rows, so adapter position 2 has a holder
        // to click.
        editions.recyclerView.measure(0, 0);
        editions.recyclerView.layout(0, 0, 1080, 4000);
        // the third edition (1013) is not out yet
        EditionBespeakViewHolder row = (EditionBespeakViewHolder) editions.recyclerView.findViewHolderForAdapterPosition(2);
        row.binding.bespeakBtnText.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog success = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(com.dalbera.lib.R.string.playmods_260_title_pre_register_successfully), success.binding.titleView.getText().toString());
        // The registration is applied to the row's bean at once, with myStatus 2; after the cancel
        // below the same field reads 1.
        assertEquals(2, editions.dataList.get(2).bespeakInfo.myStatus);
        waitFor(() -> editionsOnServer().contains("\"myStatus\":2"));
        assertTrue(editionsOnServer().contains("\"myStatus\":2"));

        // tapped again, it asks to confirm, then cancels
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Lays the list out again so the row reflects the changed bean before it is tapped a
        // second time.
        editions.recyclerView.layout(0, 0, 1080, 4000);
        row.binding.bespeakBtnText.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog cancel = (NoticeDialog) ShadowDialog.getLatestDialog();
        // The first button of the confirmation dialog accepts the cancellation.
        cancel.binding.buttonBar.firstButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, editions.dataList.get(2).bespeakInfo.myStatus);
        waitFor(() -> !editionsOnServer().contains("\"myStatus\":2"));
        assertFalse(editionsOnServer().contains("\"myStatus\":2"));

        // a tap on a row opens that edition's detail
        row.itemView.performClick();
        // The row click starts the detail of the edition it shows; the intent carries that
        // edition's id, 1013, under EXTRA_GAME_ID.
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("1013", detail.getStringExtra(AppNavigator.EXTRA_GAME_ID));
    }

    // The real app, whose ad SDK serves the detail's interstitial (its blank placeholder ad).
    @Test
    @Config(application = DalberaApplication.class)
    public void detailShowsItsInterstitialButNotForACooperatingGame() {
        // game 102 cooperates
        openDetail("102");
        // Opening game 102 shows no ad, while game 101 does; the wait below covers an ad that
        // appears only after the screen is ready.
        assertEquals(0, adsShown());
        GameDetailPagerFragment fragment = openDetail("101");
        waitFor(() -> adsShown() == 1);
        assertEquals(1, adsShown());

        // the comment button records its event, then opens the comments
        fragment.binding.commentButton.performClick();
        // Scans every log line for the tag; the |= keeps the flag true once any line carries the
        // expected event text.
        boolean recorded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            recorded |= item.msg.contains("Reviews=Reviews_发表评论");
        }
        assertTrue(recorded);
    }

    /**
     * Counts shown dialogs whose class is exactly Dialog and not a subclass, which tells the ad's
     * plain placeholder apart from the app's own dialog classes such as NoticeDialog.
     */
    private static int adsShown() {
        int ads = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ads += dialog.getClass() == Dialog.class ? 1 : 0;
        }
        return ads;
    }

    // The real app: its session.
    @Test
    @Config(application = DalberaApplication.class)
    public void actionBarPreRegistersAGameWithNoCover() throws Exception {
        // a catalogue whose game 103 (not out yet) has no cover: the action bar shows its
        // pre-register action, with the count of registrations
        com.alibaba.fastjson.JSONObject data = JSON.parseObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(GameBoxServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        // Index 2 of the games array is taken as game 103 and its coverImage set to an empty
        // string; the edited catalogue is written to a temporary file and served before any
        // request is made.
        data.getJSONArray("games").getJSONObject(2).put("coverImage", "");
        java.nio.file.Path catalogue = java.nio.file.Files.createTempFile("catalogue", ".json");
        java.nio.file.Files.write(catalogue, data.toJSONString().getBytes(StandardCharsets.UTF_8));
        server.serve(catalogue);
        signIn();
        GameDetailPagerFragment fragment = openDetail("103");
        TextView action = null;
        // Keeps the last TextView child of the action bar that has a click listener, which the
        // test takes as the pre-register action.
        for (int i = 0; i < fragment.actionBar.getChildCount(); i++) {
            View child = fragment.actionBar.getChildAt(i);
            if (child instanceof TextView && child.hasOnClickListeners()) {
                action = (TextView) child;
            }
        }
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("0", action.getText().toString());

        action.performClick();
        ShadowLooper.idleMainLooper();
        NoticeDialog success = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(com.dalbera.lib.R.string.playmods_260_title_pre_register_successfully), success.binding.titleView.getText().toString());
        // The count on the action rises from 0 to 1 once the registration succeeds.
        assertEquals("1", action.getText().toString());
        waitFor(() -> detailOnServer("103").contains("\"myStatus\":2"));
        assertTrue(detailOnServer("103").contains("\"myStatus\":2"));
    }

    @Test
    public void backButtonLeavesTheDetail() {
        GameDetailPagerFragment fragment = openDetail("101");
        View back = null;
        // Keeps the last ImageButton among the action bar's children as the back button.
        for (int i = 0; i < fragment.actionBar.getChildCount(); i++) {
            if (fragment.actionBar.getChildAt(i) instanceof android.widget.ImageButton) {
                back = fragment.actionBar.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // The click alone finishes the host activity, which isFinishing reports without any looper
        // idle.
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void downloadFromTheHeaderIsSeenByItsPackage() {
        GameDetailPagerFragment fragment = openDetail("101");
        fragment.binding.header.detailButton.performClick();
        // the stand-in's game 101: com.example.blockpuzzle, version 40
        assertTrue(DownloadManager.getInstance().isDownloading("com.example.blockpuzzle", 40));
        // The download is cancelled so the DownloadManager singleton holds no active download for
        // later tests.
        DownloadManager.getInstance().cancel("com.example.blockpuzzle");
    }

    private String editionsOnServer() {
        // Asks for page 1 of game 101's editions with the current token, so the answer reflects
        // this user's pre-registrations; signIn must have set the token first.
        return server.post("game/editions", "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\",\"gameId\":101,\"page\":1}");
    }

    @Test
    public void commentLanguageChoiceReloadsTheComments() {
        signIn();
        // Two comments in different languages, "en" and "es", are added through the server before
        // the screen opens, so both are present on its first load.
        server.post("comment/add", "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\",\"gameId\":101,\"content\":\"Great\",\"lang\":\"en\",\"score\":8}");
        server.post("comment/add", "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\",\"gameId\":101,\"content\":\"Genial\",\"lang\":\"es\",\"score\":10}");
        GameDetailPagerFragment fragment = openDetail("101");
        fragment.viewPager.setCurrentItem(2);
        GameDetailCommentFragment comments = (GameDetailCommentFragment) fragment.getFragments().get(2);
        // Also waiting for gameId 101 ensures the two comments are known to belong to this game.
        waitFor(() -> comments.dataList.size() == 2 && comments.gameId == 101);
        assertEquals(2, comments.dataList.size());
        assertEquals("(2)", GameDetailCommentFragment.getCommentBinding(comments).countView.getText().toString());

        GameDetailCommentFragment.getCommentBinding(comments).languageView.performClick();
        ShadowLooper.idleMainLooper();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        // the first entry is "all languages", then the app's languages: English, Español, ...
        dialog.binding.languageLayout.getChildAt(2).performClick();
        dialog.binding.confirmView.performClick();
        // Choosing the Spanish entry and confirming reloads the list with only the "es" comment,
        // so one row remains.
        waitFor(() -> comments.dataList.size() == 1);
        assertEquals(1, comments.dataList.size());
        assertEquals("Genial", comments.dataList.get(0).getComment().content);
        assertEquals("Español", GameDetailCommentFragment.getCommentBinding(comments).languageView.getText().toString());

        // a tap on the comment opens it (the comment page is not in this build: its request is
        // logged with the comment's id)
        comments.recyclerView.measure(0, 0);
        comments.recyclerView.layout(0, 0, 1080, 4000);
        // Adapter position 1 holds dataList index 0, so the list has one row ahead of the first
        // comment.
        comments.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        boolean opened = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Some log entries carry no message, hence the null check; the match needs both the
            // text and the comment's id.
            opened |= item.msg != null && item.msg.contains("page not in the app: comment detail")
                    && item.msg.contains(String.valueOf(comments.dataList.get(0).getComment().id));
        }
        assertTrue(opened);
    }

    private String detailOnServer(String gameId) {
        // The game id is placed unquoted, so it is sent as a JSON number.
        return server.post("game/detail", "{\"token\":\"" + UserSession.getInstance().getUserToken() + "\",\"gameId\":" + gameId + "}");
    }

    private void signIn() {
        // Registration needs a code: sendCode makes the server issue one, sentCode reads it back
        // for the register call, and the data object of the login answer is stored in the
        // UserSession singleton.
        server.post("user/sendCode", "{\"account\":\"eve@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"eve@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("eve@example.com", "register") + "\"}");
        UserSession.getInstance().saveUserInfo(JSON.parseObject(server.post("user/login",
                "{\"account\":\"eve@example.com\",\"password\":\"secret3\"}")).getObject("data", UserInfoBean.class));
    }
}
