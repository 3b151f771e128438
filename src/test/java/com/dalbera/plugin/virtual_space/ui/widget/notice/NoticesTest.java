/*
 * Robolectric test of two dismissible notice layouts, each inflated on a bare activity. Tapping
 * the package-permission notice must start the system app-details settings screen for this
 * package. Closing either notice must hide it, and a freshly inflated copy must come up hidden
 * too, so the dismissal outlives the view that took the tap.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.app.CompatibilityApp;
import com.dalbera.plugin.virtual_space.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class NoticesTest {

    @Test
    public void noticeTextOpensItsSettingsAndCloseHidesItForGood() {
        // A plain activity is enough: the notices' click handling sits in the inflated views, and
        // the activity only gives them a context and records started intents.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // The package permission notice: a tap opens the app's settings page.
        View permission = inflater.inflate(R.layout.layout_vs_package_permission, null);
        assertEquals(View.VISIBLE, permission.getVisibility());
        permission.performClick();
        // Robolectric records the started intent instead of launching it, and null here would mean
        // the tap started nothing.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package: URI whose scheme-specific part is the package name, so the
        // settings page is the one for this app.
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());

        // Closed, it is hidden, and stays hidden when the tab is built again.
        permission.findViewById(R.id.layout_package_permission_close).performClick();
        assertEquals(View.GONE, permission.getVisibility());
        // A new inflation coming up GONE shows the closed state is stored outside the view, not
        // just set on this instance.
        assertEquals(View.GONE, inflater.inflate(R.layout.layout_vs_package_permission, null).getVisibility());

        // The long-click notice likewise.
        View longClick = inflater.inflate(R.layout.layout_vs_long_click, null);
        assertEquals(View.VISIBLE, longClick.getVisibility());
        longClick.findViewById(R.id.layout_long_click_close).performClick();
        assertEquals(View.GONE, longClick.getVisibility());
        // Same persistence check for the long-click notice.
        assertEquals(View.GONE, inflater.inflate(R.layout.layout_vs_long_click, null).getVisibility());
    }
}
