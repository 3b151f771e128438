/*
 * Walks the real path from the settings screen to the language list and checks that picking a new
 * language is saved and sends the user back to the main screen. It opens settings through
 * SettingsNavigator, builds each activity from the intent that Robolectric recorded as started,
 * and taps rows the way a user would. It then checks LanguageManager and the MainActivity intent
 * that the tap produced.
 */
package settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.activity.FragmentHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.main.utils.navigation.SettingsNavigator;
import app.manager.LanguageManager;
import app.ui.settings.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class LanguageSetFragmentTest {

    @Test
    public void choosingAnotherLanguageSavesItAndRestartsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SettingsNavigator.openSettings(app));
        // Robolectric only records the intent that openSettings started, so the settings host is
        // built from that intent by hand, and setup() takes it through create, start and resume.
        FragmentHostActivity settings = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((SettingFragment) settings.fragment).binding.versionItem.performClick();
        // Tapping versionItem is what opens the language page here, and the intent it started is
        // read back from the settings activity's shadow.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        FragmentHostActivity page = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        LanguageSetFragment languages = (LanguageSetFragment) page.fragment;
        // Runs any tasks posted to the main looper during setup before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring the list and laying it out in a 1080 by 4000 area binds its rows, so
        // findViewHolderForAdapterPosition below can return rows 0 and 1.
        languages.recyclerView.measure(0, 0);
        languages.recyclerView.layout(0, 0, 1080, 4000);
        // English is the starting language, and row 0 shows as selected for it.
        assertEquals("en", LanguageManager.getInstance().getLanguage());
        assertTrue(languages.recyclerView.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // Spanish, the second row.
        android.view.View spanish = languages.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(spanish.isSelected());
        spanish.performClick();

        // The single tap both stores "es" and starts MainActivity.
        assertEquals("es", LanguageManager.getInstance().getLanguage());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The -1 default makes a missing EXTRA_TAB fail this check instead of passing as 0.
        assertEquals(0, main.getIntExtra(MainActivity.EXTRA_TAB, -1));
    }
}
