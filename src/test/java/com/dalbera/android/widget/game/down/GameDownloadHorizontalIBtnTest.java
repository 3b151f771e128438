/*
 * Robolectric tests start real downloads from app screens against the class-wide ServerRule and
 * watch them through one DownloadCallback registered on the singleton DownloadQueue. Each test
 * opens a screen, forces a layout so that rows bind, finds a GameDownloadHorizontalIBtn and taps
 * it. It then pumps the main looper with short real sleeps until onDownloadEnd records the file.
 * Setup clears FileProvider's cached roots, reports wifi and registers the listener. Teardown
 * unregisters the listener and deletes each ended download, so the shared queue does not carry
 * finished files into the next test. The tests check that each download has the 65536 bytes the
 * server serves.
 */
package com.dalbera.android.widget.game.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalbera.android.app.MainActivity;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.GameItemInfoLayout;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.main.network.download.DownloadCallback;
import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.core.main.utils.navigation.SettingsNavigator;
import app.config.AppConfig;
import app.home.fragment.HomeFragment;
import app.share.dialog.ShareToDownDialog;
import app.ui.settings.SettingFragment;
import core.settings.SettingManager;
import settings.dialog.GameBoxUpdateDialog;
import server.ServerRule;

/**
 * Downloads started from the app's screens fetch the server stand-in's APKs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadHorizontalIBtnTest {

    /**
     * One server for the whole class; its base URL begins the APK URLs asserted below.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();
    /**
     * Each progress callback adds "url downloadedSize". Only the count is checked, to see that
     * progress arrived more than once.
     */
    private final List<String> progress = new CopyOnWriteArrayList<>();
    /**
     * JUnit makes a new instance for each test, so this list starts empty. waitForEnd needs
     * exactly one entry, so a test that downloads twice clears it in between.
     */
    private final List<DownloadFileBean> ended = new CopyOnWriteArrayList<>();
    /**
     * Only progress and end are recorded; the tests read other states straight from the bean's
     * state field.
     */
    private final DownloadCallback listener = new DownloadCallback() {
        public void onDownloadWait(DownloadFileBean bean) { }
        public void onDownloadStart(DownloadFileBean bean) { }
        public void onDownloadProgress(DownloadFileBean bean) { progress.add(bean.url + " " + bean.getDownloadedSize()); }
        public void onDownloadPaused(DownloadFileBean bean) { }
        public void onDownloadCanceled(DownloadFileBean bean) { }
        public void onDownloadFailed(DownloadFileBean bean) { }
        public void onDownloadEnd(DownloadFileBean bean) { ended.add(bean); }
        public void onDownloadIde(DownloadFileBean bean) { }
        public void onDownloadOpen(DownloadFileBean bean) { }
    };

    // FileProvider keeps the folders of the first test that used it; each test has folders of its own.
    @Before
    public void forgetFileRoots() throws Exception {
        // Reflection depends on the private field name sCache. If the library renames it,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network, so downloads under the wifi-only setting may start. The
        // wifi-only test calls this method again to leave mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The queue is a singleton, so a listener left registered would keep filling an older
        // test's lists; forget removes it.
        DownloadQueue.getInstance().addListener(listener);
    }

    @After
    public void forget() {
        DownloadQueue.getInstance().removeListener(listener);
        // Deletes each file that ended, by URL. Without this, the next test's button could show
        // the finished state and offer an install instead of a download.
        for (DownloadFileBean file : ended) {
            DownloadManager.getInstance().delete(file.url);
        }
    }

    @Test
    public void gameRowDownloadsTheStandInsApkWithProgressThenOffersItsInstall() throws Exception {
        // Tab 0 is the home tab; its fragment is found under the tag tab0.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        // Up to 600 rounds of an idle and a 20 ms sleep, about 12 s, for home.loaded to turn true.
        for (int i = 0; i < 600 && !home.loaded; i++) {
            idle();
        }
        // A RecyclerView with no size binds no rows, so without laidOut findButton would find
        // nothing and return null.
        GameDownloadHorizontalIBtn button = findButton(laidOut(home.recyclerView));

        button.performClick();
        DownloadFileBean file = waitForEnd();

        assertTrue(file.url.startsWith(server.getBaseUrl() + "apk/"));
        assertTrue(progress.size() > 1);
        // 64 * 1024 = 65536 bytes, the whole body the server sends.
        assertEquals(64 * 1024, new File(file.savePath).length());
        // The row, drawn again, offers the install.
        home.recyclerView.getAdapter().notifyDataSetChanged();
        button = findButton(laidOut(home.recyclerView));
        // The button's child at index 1 is read as its label.
        assertEquals(activity.getString(com.dalbera.lib.R.string.downloads_btn_install), ((TextView) button.getChildAt(1)).getText().toString());
        // Drains every intent recorded so far; the empty body only repeats the call. The next
        // intent read is then the one the install tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the pages started before
        }
        button.performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type Android uses for APK packages.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFileWithTheShareFlagAsksToShareFirstAndWatchingTheAdDownloadsIt() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        // Waits for the home list and also for the config's global share flag; both are needed
        // before a share-flagged file asks to share.
        for (int i = 0; i < 600 && !(home.loaded && AppConfig.getInstance().isGlobalDownloadShareEnabled()); i++) {
            idle();
        }
        // Space Racer's file carries the share flag
        GameDownloadHorizontalIBtn button = rowButton(laidOut(home.recyclerView), "Space Racer");

        button.performClick();
        // The share dialog appears after asynchronous work, so the latest shown dialog is polled.
        for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() instanceof ShareToDownDialog); i++) {
            idle();
        }
        ShareToDownDialog dialog = (ShareToDownDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Until the user shares or watches the ad, nothing is queued for the game's APK.
        assertEquals(null, DownloadQueue.getInstance().get(server.getBaseUrl() + "apk/102-12.apk"));

        // the ad shows, and once it is closed the file downloads
        dialog.binding.watchAd.performClick();
        idle();
        ArrayList<View> close = new ArrayList<>();
        // The latest dialog is now the ad. Its close control is found by the content description
        // "close".
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // No file has ended while the ad is still open.
        assertTrue(ended.isEmpty());
        close.get(0).performClick();
        DownloadFileBean file = waitForEnd();
        assertEquals(102, file.gameId);

        // Deleted, it asks again: a share to WhatsApp is reported under the game's id, then it downloads.
        DownloadManager.getInstance().delete(file.url);
        // Clears the earlier end, so waitForEnd's check for exactly one entry holds again.
        ended.clear();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installs a package under that name in the shadow package manager, so the dialog offers
        // that share target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        button.performClick();
        // The first dialog may still be the latest, so the loop waits for a different
        // ShareToDownDialog object.
        for (int i = 0; i < 600 && (ShadowDialog.getLatestDialog() == dialog || !(ShadowDialog.getLatestDialog() instanceof ShareToDownDialog)); i++) {
            idle();
        }
        ((ShareToDownDialog) ShadowDialog.getLatestDialog()).binding.whatsApp.performClick();
        assertEquals(102, waitForEnd().gameId);
        // The share report reaches the server asynchronously; the loop polls until it has one.
        for (int i = 0; i < 600 && server.reports().isEmpty(); i++) {
            idle();
        }
        // The report carries the game's id 102 as a string.
        assertEquals("102", server.reports().get(0).getString("reportId"));
    }

    @Test
    public void updateCheckShowsTheNewerVersionWhoseButtonDownloadsIt() throws Exception {
        // openSettings returns true once it has started the settings page; its intent is read from
        // the application's shadow.
        assertTrue(SettingsNavigator.openSettings(RuntimeEnvironment.getApplication()));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentHostActivity settings = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ((SettingFragment) settings.fragment).binding.checkUpdateItem.performClick();
        for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() instanceof GameBoxUpdateDialog); i++) {
            idle();
        }
        GameBoxUpdateDialog dialog = (GameBoxUpdateDialog) ShadowDialog.getLatestDialog();
        // The version code exactly as the server's update data gives it.
        assertEquals(2023120100, dialog.updateInfo.versionCode);
        assertTrue(dialog.binding.versionText.getText().toString().contains("2.6.1"));

        ((GameDownloadHorizontalIBtn) dialog.binding.downloadLayout.getChildAt(0)).performClick();
        DownloadFileBean file = waitForEnd();

        assertEquals(server.getBaseUrl() + "apk/gamebox-2.6.1.apk", file.url);
        assertEquals(2023120100, file.versionCode);
        assertEquals(64 * 1024, new File(file.savePath).length());
        // The app's own update: the installer opens from the page in front once it has downloaded.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void wifiOnlyDownloadWaitsOnMobileDataAndStartsWhenAPageResumesOnWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The setting persists in the SettingManager across tests, so the finally block turns it
        // off again.
        SettingManager.getInstance().setDownByWifi(true);
        // Only this download waits: those other tests left would start with it.
        for (DownloadFileBean left : DownloadQueue.getInstance().getFiles()) {
            DownloadManager.getInstance().delete(left.url);
        }
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 0)).setup();
            HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab0");
            for (int i = 0; i < 600 && !home.loaded; i++) {
                idle();
            }
            findButton(laidOut(home.recyclerView)).performClick();
            DownloadFileBean file = DownloadQueue.getInstance().getFiles().get(0);
            // About 0.4 s, in which the file must stay waiting with no progress.
            for (int i = 0; i < 20; i++) {
                idle();
            }
            assertEquals(DownloadManager.STATE_WAIT, file.state);
            assertTrue(progress.isEmpty());
            // A tap pauses the waiting download; the next one makes it wait again.
            GameDownloadHorizontalIBtn button = findButton(laidOut(home.recyclerView));
            // Each tap changes the state synchronously, so it is checked with no idle in between.
            button.performClick();
            assertEquals(DownloadManager.STATE_PAUSED, file.state);
            assertEquals(controller.get().getString(com.dalbera.lib.R.string.downloads_btn_continue), ((TextView) button.getChildAt(1)).getText().toString());
            button.performClick();
            assertEquals(DownloadManager.STATE_WAIT, file.state);

            wifi();
            // The pause and resume come after the network is back on wifi; the waiting file then
            // downloads its full 65536 bytes.
            controller.pause().resume();
            assertEquals(64 * 1024, new File(waitForEnd().savePath).length());
        } finally {
            SettingManager.getInstance().setDownByWifi(false);
        }
    }

    /**
     * An exact 1080 by 8000 measure and layout, tall enough that many rows bind at once.
     */
    private static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * Depends on GameItemInfoLayout's child order: child 1 is a group whose first child holds the
     * name, and child 2 is the button. Another order throws ClassCastException. Returns the first
     * match depth first, or null if none matches.
     */
    private static GameDownloadHorizontalIBtn rowButton(View view, String name) {
        if (view instanceof GameItemInfoLayout
                && name.equals(((TextView) ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(0)).getText().toString())) {
            return (GameDownloadHorizontalIBtn) ((ViewGroup) view).getChildAt(2);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GameDownloadHorizontalIBtn found = rowButton(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only the button's own visibility is checked, so a visible button inside a hidden parent can
     * still be returned. The first match depth first wins.
     */
    private static GameDownloadHorizontalIBtn findButton(View view) {
        if (view instanceof GameDownloadHorizontalIBtn && view.getVisibility() == View.VISIBLE) {
            return (GameDownloadHorizontalIBtn) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GameDownloadHorizontalIBtn found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Up to 1000 rounds, over 20 s. It then requires exactly one ended file in the finished state.
     */
    private DownloadFileBean waitForEnd() {
        for (int i = 0; i < 1000 && ended.isEmpty(); i++) {
            idle();
        }
        assertEquals(1, ended.size());
        assertEquals(DownloadManager.STATE_FINISHED, ended.get(0).state);
        return ended.get(0);
    }

    /**
     * The idle runs posted main-thread work; the real sleep gives other threads time to move. An
     * interruption becomes an AssertionError, so callers need not declare InterruptedException.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
