/*
 * Drives the settings page end to end. A navigator call yields an intent, the intent builds the
 * fragment host activity, and clicks on the page's rows are checked against both the switch on
 * screen and the stored configuration. The restart helper clears the setting manager's static
 * singleton, as a new process would, so the next getInstance reads the saved preferences again.
 * Each test calls it first so a manager left in memory by another test does not carry over.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

import app.core.main.utils.navigation.SettingsNavigator;
import core.settings.SettingManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class SettingFragmentTest {

    @Test
    public void wifiOnlyRowTurnsTheSwitchOnAndSavesIt() throws Exception {
        // With a fresh manager, the switch's first state comes from what is saved, and the
        // assertion below expects it off.
        restart();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SettingsNavigator.openSettings(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        SettingFragment fragment = (SettingFragment) controller.get().fragment;
        // Runs posted main-looper work so the page has filled its switches before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.binding.downByWifiCheck.isChecked());

        // The click goes to the whole row, not the switch, and the row's handler is what flips the
        // switch and saves it.
        fragment.binding.downByWifiItem.performClick();

        assertTrue(fragment.binding.downByWifiCheck.isChecked());
        assertTrue(SettingManager.getInstance().getConfig().downByWifi);
        // Stored in the preferences, so it is still on after a restart.
        assertTrue(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("down_by_wifi", false));

        // Turned, the page is the one restored in its place (no second copy) and shows the switch on.
        controller.recreate();
        // After recreate the fragment manager must hold exactly one fragment, the one the activity
        // exposes. A second copy added on restore would make this list two long.
        assertEquals(Collections.singletonList(controller.get().fragment), controller.get().getSupportFragmentManager().getFragments());
        assertTrue(((SettingFragment) controller.get().fragment).binding.downByWifiCheck.isChecked());
    }

    @Test
    public void theThreeSwitchesAreStillSetAfterARestart() throws Exception {
        restart();
        SettingFragment fragment = openSettings();
        // The starting states are recorded rather than assumed, so the test holds whichever way
        // they begin.
        boolean wifi = fragment.binding.downByWifiCheck.isChecked();
        boolean delete = fragment.binding.delAfterInstallCheck.isChecked();
        boolean notice = fragment.binding.appUpdateNoticeCheck.isChecked();
        // Past the double-click guard of the rows' clicks, which another test may have just made.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        fragment.binding.downByWifiItem.performClick();
        fragment.binding.delAfterInstallItem.performClick();
        fragment.binding.appUpdateNoticeItem.performClick();
        // Clearing the manager before reopening means the switches shown come from storage, not
        // from the in-memory config the clicks changed.
        restart();
        SettingFragment again = openSettings();

        // Each row was clicked once, so each saved value must be the opposite of what was read
        // before.
        assertEquals(!wifi, again.binding.downByWifiCheck.isChecked());
        assertEquals(!delete, again.binding.delAfterInstallCheck.isChecked());
        assertEquals(!notice, again.binding.appUpdateNoticeCheck.isChecked());
    }

    // A new process: the setting manager is made again and reads what was saved.
    private static void restart() throws Exception {
        // Reflection reaches the private static field. Setting it on a null target works because
        // the field is static.
        Field instance = SettingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Opens the page the same way as the first test and idles the main looper so the returned
     * fragment's switches are populated.
     */
    private static SettingFragment openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SettingsNavigator.openSettings(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) activity.fragment;
    }
}
