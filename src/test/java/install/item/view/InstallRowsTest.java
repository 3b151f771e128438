package install.item.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;
import com.sandbox.plugin.space.ui.bean.AppInfo;
import com.sandbox.plugin.space.ui.helper.installer.InstallHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core2.AppContextHolder;
import app.play.vs.space.home.data.edit.EditModeManager;
import app.ui.holder.InstallItemViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class InstallRowsTest {

    /** Records the apps the space was asked to uninstall. */
    static class RecordingCore implements SpaceCore {
        final List<String> uninstalled = new ArrayList<>();

        @Override
        public List<PackageInfo> getInstalledApps() {
            return new ArrayList<>();
        }

        @Override
        public void uninstallApp(String packageName) {
            synchronized (uninstalled) {
                uninstalled.add(packageName);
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
        InstallItemViewHolder holder = new InstallItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.vs_install_item, null));
        AppInfo app = new AppInfo("com.game.one");

        // Installing, copying the OBB: 500 of 2000 bytes.
        app.status = InstallHelper.STATUS_COPY_OBB;
        app.progress = 500;
        app.total = 2000;
        InstallingStateBinder.bindInstalling(holder, app);
        assertEquals(200, holder.progressBar.getMax());
        assertEquals(50, holder.progressBar.getProgress());
        assertTrue(holder.statusText.getText().toString().startsWith("25%\n"));
        assertEquals(View.GONE, holder.selectIcon.getVisibility());

        WaitInstallStateBinder.bindWaitInstall(holder, app);
        assertEquals(activity.getString(R.string.playmods_250_text_vs_wait_for_install), holder.statusText.getText().toString());

        // A paused row in select mode shows its select icon; a tap selects the app.
        EditModeManager.getInstance().setEditing(true);
        PausedStateBinder.bindPaused(holder, app);
        assertEquals(View.VISIBLE, holder.selectIcon.getVisibility());
        assertFalse(app.selected);
        holder.selectIcon.performClick();
        assertTrue(app.selected);
        EditModeManager.getInstance().setEditing(false);
        NormalStateBinder.bindNormal(holder, app);
        assertEquals(View.GONE, holder.selectIcon.getVisibility());

        // Removing an installed app uninstalls it from the space.
        RecordingCore core = new RecordingCore();
        UIApp.setCore(core);
        InstallItemShowBase.removeOrUninstall(activity, app);
        for (int i = 0; i < 100 && core.uninstalled.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, core.uninstalled.size());
        assertEquals("com.game.one", core.uninstalled.get(0));
    }
}
