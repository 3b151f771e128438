/*
 * Opens the main screen on its virtual-space tab, backed by a SpaceCore that reports two installed
 * apps, and waits for the app grid to fill. It then checks that the toolbox's edit entry enters
 * edit mode and that back presses unwind in order: open toolbox, then edit mode, then the activity
 * itself. AppContextHolder and UIApp's core are set before the activity is built.
 */
package app.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core2.AppContextHolder;
import app.play.vs.space.home.data.edit.EditModeManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class VSFragmentTest {

    /** The space holds two apps. */
    static class TwoAppsCore implements SpaceCore {
        @Override
        public List<PackageInfo> getInstalledApps() {
            // A new list on every call, so a caller that changes it does not alter the next
            // result; the other operations do nothing, and launchApp reports false.
            return new ArrayList<>(Arrays.asList(app("com.game.one"), app("com.game.two")));
        }

        @Override
        public void uninstallApp(String packageName) {
        }

        @Override
        public boolean launchApp(String packageName) {
            return false;
        }

        @Override
        public void killAllApps(Runnable done) {
        }

        /**
         * A minimal PackageInfo whose package name is set both on itself and on its
         * ApplicationInfo.
         */
        private static PackageInfo app(String packageName) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            return info;
        }
    }

    @Test
    public void showsGridOnceLoadedAndBackClosesToolboxBeforeEditMode() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        UIApp.setCore(new TwoAppsCore());
        // The main screen opened at its virtual-space tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_SPACE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Tab fragments are tagged "tab" plus their index.
        VSFragment fragment = (VSFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_SPACE);

        // The store loads in the background; the grid comes 500 ms after the tab opens.
        RecyclerView grid = null;
        // Up to 200 passes of 10 ms real sleep and 100 ms of looper time, about 20 s of looper
        // time in all, which covers the 500 ms delay; grid stays null until the view is found and
        // stops the loop once it shows two items.
        for (int i = 0; i < 200 && (grid == null || grid.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            grid = fragment.getView().findViewById(R.id.vs_app_grid);
        }
        assertEquals(2, grid.getAdapter().getItemCount());
        // Once the grid is filled, the loading view is gone.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loading_view).getVisibility());

        // The toolbox's edit entry enters edit mode; back then closes an open toolbox first.
        View pop = fragment.binding.popLayout.popView;
        // The toolbox is opened by setting its visibility directly rather than through its opening
        // gesture.
        pop.setVisibility(View.VISIBLE);
        pop.findViewById(R.id.fragment_vs_main_layout_pop_edit).performClick();
        assertTrue(EditModeManager.getInstance().isEditing());
        // Entering edit mode also hides the toolbox.
        assertFalse(pop.isShown());
        pop.setVisibility(View.VISIBLE);
        // The first back closes only the toolbox and leaves edit mode on.
        main.onBackPressed();
        assertFalse(pop.isShown());
        assertTrue(EditModeManager.getInstance().isEditing());
        assertFalse(main.isFinishing());
        // The second back leaves edit mode without closing the screen; only the third back
        // finishes the activity.
        main.onBackPressed();
        assertFalse(EditModeManager.getInstance().isEditing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
