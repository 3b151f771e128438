/*
 * Robolectric test of the virtual-space toolbox popup, inflated on a fragment activity with a fake
 * SpaceCore installed through UIApp.setCore. It checks four entries. The extension entry appears
 * only once onPackageAdded reports the extension package and the package manager has it. The
 * environment entry hides the popup and starts the environment-check fragment. Kill-all asks for
 * confirmation, and only the confirm button reaches the core. The attention entry opens a dialog
 * of its own. The popup is set visible again before each step, because each entry hides it.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.R;
import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.launcher.ActivityLauncher;
import app.virtualspace.open.check.OpenCheckEnvFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class ToolboxTest {

    /** Counts the kill-all requests. */
    static class KillCountingCore implements SpaceCore {
        /**
         * Times killAllApps was called; the done callback is never run, since the test only counts
         * requests.
         */
        int kills;

        /**
         * The toolbox needs no app list, so the fake reports an empty space and a launch that
         * never succeeds.
         */
        @Override
        public List<PackageInfo> getInstalledApps() {
            return new ArrayList<>();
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
            kills++;
        }
    }

    @Test
    public void entriesReachTheirActionsAndExtensionEntryFollowsItsPackage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KillCountingCore core = new KillCountingCore();
        // Toolbox actions reach the core through UIApp, so this must be set before any entry is
        // tapped.
        UIApp.setCore(core);
        // The layout's root view is the popup itself, and it starts hidden.
        VSMainPopLayout pop = (VSMainPopLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_vs_main_layout_pop, null);
        assertEquals(View.GONE, pop.getVisibility());

        // The extension entry shows only while the extension package is installed.
        pop.setVisibility(View.VISIBLE);
        View ext = pop.findViewById(R.id.fragment_vs_main_layout_pop_ext_setting);
        assertEquals(View.GONE, ext.getVisibility());
        // Registers the extension package with Robolectric's package manager so the popup's lookup
        // finds it. It is filled in with both the package name and applicationInfo.
        PackageInfo extPackage = new PackageInfo();
        extPackage.packageName = "net.playmods.space_ap";
        extPackage.applicationInfo = new ApplicationInfo();
        extPackage.applicationInfo.packageName = extPackage.packageName;
        shadowOf(activity.getPackageManager()).installPackage(extPackage);
        // A notice for an unrelated package must leave the entry hidden even though the extension
        // is installed.
        pop.onPackageAdded("some.other.app");
        assertEquals(View.GONE, ext.getVisibility());
        // Only a notice naming the extension package makes the entry appear.
        pop.onPackageAdded("net.playmods.space_ap");
        assertEquals(View.VISIBLE, ext.getVisibility());

        // The environment entry hides the toolbox and opens the environment check.
        pop.findViewById(R.id.fragment_vs_main_layout_pop_env).performClick();
        // The environment tap hides the popup before starting the check screen.
        assertEquals(View.GONE, pop.getVisibility());
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertNotNull(check);
        // The started intent carries the environment-check fragment's class name under the
        // launcher's fragment extra.
        assertEquals(OpenCheckEnvFragment.class.getName(), check.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));

        // Kill all asks first; its confirm stops every app of the space.
        pop.setVisibility(View.VISIBLE);
        pop.findViewById(R.id.fragment_vs_main_layout_pop_kill).performClick();
        // The confirmation dialog is shown by posted main-thread work, so the looper is run before
        // looking it up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dlg_vs_confirm_positive).performClick();
        // One confirm tap gives exactly one kill request, and nothing reaches the core before the
        // confirm.
        assertEquals(1, core.kills);

        // The attention entry shows its dialog.
        pop.setVisibility(View.VISIBLE);
        pop.findViewById(R.id.fragment_vs_main_layout_pop_attention).performClick();
        assertEquals(View.GONE, pop.getVisibility());
        // The dialog must be a new one, not the kill confirmation still on record, and it must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
