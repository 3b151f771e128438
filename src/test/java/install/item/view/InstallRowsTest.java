/*
 * Robolectric tests of virtual-space app rows, with a fake SpaceCore that records uninstalls. The
 * first test drives the row binders on one holder directly: installing progress, waiting to
 * install, paused with select mode, and normal. It then checks that removing an installed app
 * uninstalls it and waits for the store to reload. The second test opens the main screen at its
 * space tab with two apps and one update held back for Wi-Fi. It checks the grid's status texts,
 * the long-press confirmation and the edit-mode remove mark, which must uninstall the first app
 * and leave one row. Singletons such as edit mode, settings and the download queue are reset by
 * hand at the end.
 */
package install.item.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.app.MainActivity;
import com.dalbera.android.network.download.DownloadFileBean;

import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;
import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.dialog.ConfirmDialog;
import com.sandbox.plugin.space.ui.helper.installer.InstallHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.main.network.download.DownloadManager;
import app.core2.AppContextHolder;
import app.main.manager.VSFragment;
import app.play.vs.space.home.data.game.AppStore;
import app.play.vs.space.home.data.game.GameDataManager;
import app.play.vs.space.home.data.edit.EditModeManager;
import app.ui.holder.InstallItemViewHolder;
import core.settings.SettingManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class InstallRowsTest {

    /** Records the apps the space was asked to uninstall. */
    static class RecordingCore implements SpaceCore {
        /**
         * Both methods lock on this list, so a read of the apps never overlaps a removal made from
         * another thread.
         */
        final List<String> uninstalled = new ArrayList<>();
        final List<PackageInfo> apps = new ArrayList<>();

        @Override
        public List<PackageInfo> getInstalledApps() {
            synchronized (uninstalled) {
                // Returns a copy, so a caller holding the list is unaffected when a later
                // uninstall removes an entry.
                return new ArrayList<>(apps);
            }
        }

        /**
         * Builds an installed app at version 1 with its applicationInfo filled in. Apps are only
         * added before the core is installed, which is why this method takes no lock.
         */
        void add(String packageName) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.versionCode = 1;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            apps.add(info);
        }

        @Override
        public void uninstallApp(String packageName) {
            synchronized (uninstalled) {
                uninstalled.add(packageName);
                // Dropping the app makes the next getInstalledApps omit it, which the grid test's
                // reload depends on to reach one row.
                apps.removeIf(info -> info.packageName.equals(packageName));
            }
        }

        @Override
        public boolean launchApp(String packageName) {
            return false;
        }

        @Override
        public void killAllApps(Runnable done) {
        }
    }

    @Test
    public void rowsShowTheirStateSelectInSelectModeAndUninstallFromTheSpace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity.getApplication());
        // A single holder is rebound by each state binder in turn, so every check reads the state
        // the last binder left.
        InstallItemViewHolder holder = new InstallItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.vs_install_item, null));
        AppInfo app = new AppInfo("com.game.one");

        // Installing, copying the OBB: 500 of 2000 bytes.
        app.status = InstallHelper.STATUS_COPY_OBB;
        app.progress = 500;
        app.total = 2000;
        // 500 of 2000 bytes is 25%: the bar gets a maximum of 200 and a progress of 50, and the
        // status starts with "25%" and a line break.
        InstallingStateBinder.bindInstalling(holder, app);
        assertEquals(200, holder.progressBar.getMax());
        assertEquals(50, holder.progressBar.getProgress());
        assertTrue(holder.statusText.getText().toString().startsWith("25%\n"));
        assertEquals(View.GONE, holder.selectIcon.getVisibility());

        // Rebinding the same holder must replace the progress text with the wait-to-install
        // string.
        WaitInstallStateBinder.bindWaitInstall(holder, app);
        assertEquals(activity.getString(R.string.playmods_250_text_vs_wait_for_install), holder.statusText.getText().toString());

        // A paused row in select mode shows its select icon; a tap selects the app.
        EditModeManager.getInstance().setEditing(true);
        PausedStateBinder.bindPaused(holder, app);
        assertEquals(View.VISIBLE, holder.selectIcon.getVisibility());
        assertFalse(app.selected);
        // Tapping the icon marks the app itself as selected, not just the view.
        holder.selectIcon.performClick();
        assertTrue(app.selected);
        EditModeManager.getInstance().setEditing(false);
        // With edit mode off, a normal bind hides the icon again.
        NormalStateBinder.bindNormal(holder, app);
        assertEquals(View.GONE, holder.selectIcon.getVisibility());

        // Removing an installed app uninstalls it from the space.
        RecordingCore core = new RecordingCore();
        UIApp.setCore(core);
        // The uninstall runs off the test thread, so the loop sleeps 10 ms and advances the main
        // looper by 50 ms per round, up to 100 rounds, until the core records it.
        InstallItemShowBase.removeOrUninstall(activity, app);
        for (int i = 0; i < 100 && core.uninstalled.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, core.uninstalled.size());
        assertEquals("com.game.one", core.uninstalled.get(0));
        // (then the space's store reloads; a reload left half done would hold up the next test's)
        List<List<AppInfo>> reloads = new ArrayList<>();
        AppStore.OnStoreListener heard = reloads::add;
        GameDataManager.getInstance().getHelper().getStore().addListener(heard);
        for (int i = 0; i < 100 && reloads.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        GameDataManager.getInstance().getHelper().getStore().removeListener(heard);
    }

    @Test
    public void gridRowsShowTheInstallStateAndTheRemoveMarkRemovesTheAppFromTheSpace() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        RecordingCore core = new RecordingCore();
        // The grid's rows come from these two apps, each at version 1.
        core.add("com.game.one");
        core.add("com.game.two");
        UIApp.setCore(core);
        // The second app's update waits for Wi-Fi: the Wi-Fi-only setting is on, the phone on mobile data.
        SettingManager.getInstance().setDownByWifi(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        DownloadFileBean update = new DownloadFileBean();
        update.packageName = "com.game.two";
        update.versionCode = 2;
        update.url = "http://127.0.0.1/two.apk";
        // The update's version 2 is above the installed version 1 and is queued but held back.
        DownloadManager.getInstance().download(update);

        // The main screen at its virtual-space tab: the grid shows both apps once loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SPACE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The space tab's fragment is found by its tag, "tab" followed by the tab constant.
        VSFragment fragment = (VSFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_SPACE);
        RecyclerView grid = null;
        // Loading is asynchronous, so the loop polls up to 200 rounds, advancing the looper 100 ms
        // each, until the grid exists and holds both apps.
        for (int i = 0; i < 200 && (grid == null || grid.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grid = fragment.getView().findViewById(R.id.vs_app_grid);
        }
        layOut(grid);
        // The first app, with no download, shows an empty status, while the held update makes the
        // second row read the updated string.
        assertEquals("", status(grid, 0));
        assertEquals(main.getString(R.string.playmods_250_text_vs_updated), status(grid, 1));

        // A long press offers the app's removal, asking first.
        grid.getChildAt(1).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // In edit mode the first app's remove mark uninstalls it from the space.
        EditModeManager.getInstance().setEditing(true);
        // Rows are rebound with edit mode on and laid out again, so the remove mark is present on
        // the first row.
        grid.getAdapter().notifyDataSetChanged();
        layOut(grid);
        View remove = grid.getChildAt(0).findViewById(R.id.vs_app_remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // Straight after the tap, the row already reads the wait-for-uninstall string.
        assertEquals(main.getString(R.string.playmods_250_text_vs_wait_for_uninstall), status(grid, 0));
        // the space's store reloads: the grid lists the other app alone
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Collections.singletonList("com.game.one"), core.uninstalled);
        assertEquals(1, grid.getAdapter().getItemCount());

        // These singletons outlive the test, so edit mode, the queued download and the Wi-Fi
        // setting are put back for later tests.
        EditModeManager.getInstance().setEditing(false);
        DownloadManager.getInstance().delete(update.url);
        SettingManager.getInstance().setDownByWifi(false);
    }

    /**
     * Runs pending main-thread work, then forces a measure and layout at exactly 1000 by 1000 px,
     * so child views exist for getChildAt.
     */
    private static void layOut(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        grid.measure(size, size);
        grid.layout(0, 0, 1000, 1000);
    }

    /**
     * Reads the status text of the child at this index, relying on child order matching adapter
     * position after layOut.
     */
    private static String status(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.vs_install_item_status)).getText().toString();
    }
}
