/*
 * Drives the download manager page through the app's own screens against the local server from
 * ServerRule, shared by every test of the class. The page opens from a row of MainActivity's tab 2
 * into a FragmentHostActivity holding GameDownloadFragment. Downloads start from the home feed's
 * download button or directly through DownloadManager. Helpers lay the list out at a fixed size
 * and pick rows by holder class. idle runs main-looper work with a short sleep, so changes made on
 * other threads reach the list. forget deletes every queued download after each test, so the next
 * one starts with an empty page.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaro.api.VFPackageManagerInstallTest;
import com.bradaro.api.compatibility.VFPackageManager;
import com.dalbera.android.app.MainActivity;
import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.android.widget.game.down.GameDownloadHorizontalIBtn;
import com.dalbera.lib.R;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.dialog.InstallNoticeDialog;
import app.dialog2.NoticeDialog;
import app.download.holder.DownloadSuccessHolder;
import app.download.holder.DownloadTitleHolder;
import app.download.holder.DownloadingHolder;
import app.home.fragment.HomeFragment;
import app.main.manager.ManagerFragment;
import app.ui.settings.SignatureNoticeFragment;
import core.settings.SettingManager;
import server.ServerRule;

/**
 * The download manager page, as the "mine" tab's row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPageTest {

    /**
     * The package that downloads are created under and that installs are checked and removed by.
     */
    private static final String PKG = "com.example.tiny";

    /**
     * A class rule, so one server serves all tests of the class.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void wifi() {
        // Reports connected Wi-Fi through ConnectivityManager before each test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void forget() {
        // Deletes each download left in the shared queue by its url, so the next test's page
        // starts empty.
        for (DownloadFileBean file : DownloadQueue.getInstance().getFiles()) {
            DownloadManager.getInstance().delete(file.url);
        }
    }

    @Test
    public void listsAGamesDownloadPausesAndResumesAllThenShowsItFinished() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        ((ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).binding.fifthItem.performClick();
        // Runs the click's posted work, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        GameDownloadFragment page = (GameDownloadFragment) host.fragment;
        // Nothing is queued yet, so the list is empty and the status text shows the empty-page
        // message.
        assertTrue(page.dataList.isEmpty());
        assertEquals(host.getString(R.string.download_page_empty), page.statusTextView.getText().toString());

        // A game's download, from its row in the home feed.
        MainActivity homeActivity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 0)).setup().get();
        HomeFragment home = (HomeFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("tab0");
        // Up to 600 rounds of about 20 ms for the home feed to load.
        for (int i = 0; i < 600 && !home.loaded; i++) {
            idle();
        }
        // The first visible download button in the laid-out home feed starts that game's download,
        // which becomes the queue's first file.
        find(laidOut(home.recyclerView), GameDownloadHorizontalIBtn.class).performClick();
        DownloadFileBean file = DownloadQueue.getInstance().getFiles().get(0);

        // Listed under the downloading title, which pauses all.
        DownloadTitleHolder title = holder(page, DownloadTitleHolder.class);
        assertEquals(host.getString(R.string.playmods_text_game_down_title_ing), title.binding.titleText.getText().toString());
        assertEquals(host.getString(R.string.playmods_200_text_pause_download), title.binding.toggleButton.getText().toString());
        title.binding.toggleButton.performClick();
        // Waits up to 200 rounds for the pause to take effect.
        for (int i = 0; i < 200 && file.state != DownloadManager.STATE_PAUSED; i++) {
            idle();
        }
        // Runs main-looper tasks due within the next second, so delayed list updates land before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DownloadManager.STATE_PAUSED, file.state);
        // The whole file is 64 * 1024 bytes, as the later check shows, and the pause stopped it
        // short of that.
        assertTrue(file.getDownloadedSize() < 64 * 1024);
        DownloadingHolder row = holder(page, DownloadingHolder.class);
        assertEquals(file.apkName, row.binding.nameText.getText().toString());
        // The size text has the form "downloaded / total".
        assertTrue(row.binding.sizeText.getText().toString().contains(" / "));
        title = holder(page, DownloadTitleHolder.class);
        // Once paused, the title's toggle offers to go on instead of to pause.
        assertEquals(host.getString(R.string.playmods_200_text_goon_download), title.binding.toggleButton.getText().toString());

        // Resume all: the download goes on to its end and shows under the finished title.
        title.binding.toggleButton.performClick();
        for (int i = 0; i < 1000 && file.state != DownloadManager.STATE_FINISHED; i++) {
            idle();
        }
        idle();
        assertEquals(DownloadManager.STATE_FINISHED, file.state);
        // 64 * 1024 = 65536 bytes, the whole file.
        assertEquals(64 * 1024, file.getDownloadedSize());
        title = holder(page, DownloadTitleHolder.class);
        assertEquals(host.getString(R.string.playmods_text_game_down_title_ed), title.binding.titleText.getText().toString());
        DownloadSuccessHolder finished = holder(page, DownloadSuccessHolder.class);
        assertEquals(file.apkName, finished.binding.nameText.getText().toString());
        GameDownloadHorizontalIBtn install = find(finished.itemView, GameDownloadHorizontalIBtn.class);
        // The button's second child holds its label, which reads as the install string for a
        // finished download.
        assertEquals(host.getString(R.string.downloads_btn_install), ((TextView) install.getChildAt(1)).getText().toString());

        // Delete all, once confirmed, leaves the page empty.
        title.binding.deleteAllButton.performClick();
        // Delete-all first asks in a NoticeDialog; the first button of its bar confirms.
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.binding.buttonBar.firstButton.performClick();
        idle();
        assertTrue(DownloadQueue.getInstance().getFiles().isEmpty());
        assertTrue(page.dataList.isEmpty());
        // An empty page shows its status text again.
        assertEquals(View.VISIBLE, page.statusTextView.getVisibility());
    }

    @Test
    public void downloadsRowOpensTheDownloadManagerPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The default avatar is a picture.
        assertTrue(mine.binding.avatarView.getDrawable() instanceof BitmapDrawable);
        // The row shows once the config from the stand-in turns its switch on.
        for (int i = 0; i < 300 && mine.binding.secondItem.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, mine.binding.secondItem.getVisibility());
        mine.binding.secondItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(host.fragment instanceof GameDownloadFragment);
    }

    @Test
    public void spaceGameGoesIntoTheSpaceAfterItsNoticeAndItsApkGoesAsSet() throws Throwable {
        // With this setting on, the APK is deleted after install. It is reset in finally, so later
        // tests keep their files.
        SettingManager.getInstance().setDelAfterInstall(true);
        try {
            DownloadFileBean file = download("apk/tiny-space.apk", true);
            DownloadSuccessHolder row = finishedRow(file);
            // For a download marked space-only, the regular install button is hidden and the space
            // button is used instead.
            assertEquals(View.GONE, row.binding.downloadButton.getVisibility());
            row.binding.spaceDownloadButton.performClick();
            InstallNoticeDialog notice = (InstallNoticeDialog) ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            // Nothing is installed until the notice is confirmed.
            assertFalse(VFPackageManager.get().isInnerAppInstalled(PKG));

            confirm(notice);
            // The install removes the download from the queue; polls up to 500 rounds for that.
            for (int i = 0; i < 500 && DownloadQueue.getInstance().get(file.url) != null; i++) {
                idle();
            }
            assertTrue(VFPackageManager.get().isInnerAppInstalled(PKG));
            assertNull(DownloadQueue.getInstance().get(file.url));
            // Because delete-after-install is on, the APK file no longer exists.
            assertFalse(new File(file.savePath).exists());
            // The install started no activity on the application.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            SettingManager.getInstance().setDelAfterInstall(false);
            // Uninstalls from the sandbox so later tests see PKG not installed.
            VFPackageManager.get().uninstallAppFully(PKG);
        }
    }

    @Test
    public void otherwiseSignedInstalledAppOpensTheSignatureNoticeWhoseDownloadAgainDownloads() throws Throwable {
        // Puts PKG on the device under a signature made for this test, so that the regular install
        // meets an app that is already installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        DownloadFileBean file = download("apk/tiny.apk", false);
        DownloadSuccessHolder row = finishedRow(file);
        // The regular install button leads to the signature notice page instead of an install, as
        // checked below.
        row.binding.downloadButton.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        assertTrue(host.fragment instanceof SignatureNoticeFragment);
        InstallNoticeDialog notice = (InstallNoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.playmods_dlg_signature_not_match_btn), notice.binding.buttonLayout.confirmButton.getText().toString());
        assertEquals(host.getString(R.string.playmods_dlg_signature_not_match), notice.binding.buttonLayout.closeButton.getText().toString());

        // Download again: the stand-in's file replaces the one that does not fit.
        confirm(notice);
        // Confirming the notice finishes the notice page.
        assertTrue(host.isFinishing());
        // Polls until the saved file is 65536 bytes again, the size of the server's download.
        for (int i = 0; i < 1000 && new File(file.savePath).length() != 64 * 1024; i++) {
            idle();
        }
        assertEquals(64 * 1024, new File(file.savePath).length());
    }

    // The notice's confirm, past the dialogs' click guard (a confirm of another test at the same clock time reads as a double click).
    private static void confirm(InstallNoticeDialog notice) throws NoSuchMethodException {
        notice.onConfirm(notice.binding.buttonLayout.confirmButton);
    }

    // A finished download of the stand-in's file that holds a real APK of package PKG.
    private DownloadFileBean download(String path, boolean forSpace) throws Exception {
        // apkName is what the page shows as the row's name, and the tests compare against it.
        DownloadFileBean bean = new DownloadFileBean();
        bean.packageName = PKG;
        bean.apkName = "Tiny";
        bean.versionName = "1.2";
        bean.spaceLocalOnly = forSpace;
        bean.url = server.getBaseUrl() + path;
        DownloadManager.getInstance().startDownload(RuntimeEnvironment.getApplication(), bean, null, "test");
        for (int i = 0; i < 1000 && bean.state != DownloadManager.STATE_FINISHED; i++) {
            idle();
        }
        assertEquals(DownloadManager.STATE_FINISHED, bean.state);
        // Overwrites the downloaded bytes with an APK built in the temporary folder, which the
        // install paths then read from savePath.
        Files.copy(VFPackageManagerInstallTest.buildApk(tmp.getRoot()).toPath(), new File(bean.savePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return bean;
    }

    // The finished row of the download, on the download manager page opened from the mine tab.
    private static DownloadSuccessHolder finishedRow(DownloadFileBean file) throws Throwable {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        // The row's own handler: its click guard would take clicks of other tests at the same clock time for doubles.
        ((ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).onFifthItemClick();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The first finished row on the freshly opened page.
        DownloadSuccessHolder row = holder((GameDownloadFragment) host.fragment, DownloadSuccessHolder.class);
        assertEquals(file.apkName, row.binding.nameText.getText().toString());
        // The condition itself pops each recorded started activity, so the caller's next
        // getNextStartedActivity sees only what its own clicks started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the pages started before
        }
        return row;
    }

    // The first row of that holder class on the page, once the list is laid out again.
    private static <H> H holder(GameDownloadFragment page, Class<H> type) {
        // Lays the list out again on every call, so its rows reflect the current data.
        RecyclerView list = (RecyclerView) laidOut(page.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Matches the exact class only, so a subclass of type does not count.
            if (holder.getClass() == type) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the page");
    }

    private static View laidOut(View list) {
        // An exact 1080x8000 size makes the list create and place its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Searches depth-first. An invisible match is skipped, but its children are still
        // searched, and null means nothing was found.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // One main-looper pass followed by a 20 ms sleep, so work on other threads can post its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
