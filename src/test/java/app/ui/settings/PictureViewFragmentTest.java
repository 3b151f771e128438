/*
 * Checks that opening the picture viewer with a list and a start index lands on that picture. The
 * navigator's call is caught as a started intent and replayed into a real host activity, and the
 * hosted fragment's pager is then checked for its page count and current page.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.lib.bean.comment.PictureViewItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.core.main.utils.navigation.AppNavigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class PictureViewFragmentTest {

    @Test
    public void opensOnTheChosenPicture() {
        Application app = RuntimeEnvironment.getApplication();
        PictureViewItemBean first = new PictureViewItemBean();
        first.url = "http://127.0.0.1/1.png";
        PictureViewItemBean second = new PictureViewItemBean();
        second.url = "http://127.0.0.1/2.png";
        // Index 1 names the second of the two pictures, so the pager should open on it.
        AppNavigator.openPictureViewer(app, Arrays.asList(first, second), 1, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        PictureViewFragment fragment = (PictureViewFragment) activity.fragment;

        // Two beans go in, so the adapter must hold one page per item.
        assertEquals(2, fragment.binding.viewPager.getAdapter().getCount());
        assertEquals(1, fragment.binding.viewPager.getCurrentItem());
    }
}
