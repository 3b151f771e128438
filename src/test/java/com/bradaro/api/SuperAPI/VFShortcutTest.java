/*
 * Follows a home-screen shortcut from creation to launch. An APK is installed into the space, and
 * the shortcut manager pins a shortcut whose intent targets the router activity. Building the
 * router from that pinned intent makes it start the app's launcher activity as a stub activity of
 * the space, which leaves the package running in the activity manager.
 */
package com.bradaro.api.SuperAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bradaro.Framework.Impl.ScaleActivityManager;
import com.bradaro.api.VFPackageManagerInstallTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.PackageRegistry;
import app.storage2.IntentRedirector;

@RunWith(RobolectricTestRunner.class)
public class VFShortcutTest {

    private static final String PKG = "com.example.tiny";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pinnedShortcutOpensTheRouterWhichLaunchesTheAppInTheSpace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PackageRegistry.INSTALL_OK,
                PackageRegistry.get().installSync(VFPackageManagerInstallTest.buildApk(tmp.getRoot()).getPath(), 0, false));

        List<Intent> results = new ArrayList<>();
        // The last argument receives the result intent, and the test records each one to check
        // that it fires exactly once.
        VFShortcutManager.getInstance().installShortcut(app, PKG,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "Tiny", (context, intent) -> results.add(intent));
        // The result arrives through the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(VFShortcutRouter.class.getName(), shortcut.getComponent().getClassName());

        // the router launches the app into the space half a second after it shows
        VFShortcutRouter router = Robolectric.buildActivity(VFShortcutRouter.class, shortcut).setup().get();
        // 600 ms of looper time covers the half-second delay before the router launches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Drops any messages the router still has queued so none of them runs during later idling.
        router.mHandler.removeCallbacksAndMessages(null);
        Intent started;
        // Other activities may have been started first. They are skipped until one whose class
        // lies in the stubs package turns up, or the queue runs dry and started is null.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !started.getComponent().getClassName().startsWith("com.bradaro.stubs."));
        assertNotNull(started);
        // The stub's intent wraps the app's own, and unwrapping it gives the manifest's .Main
        // activity.
        assertEquals(PKG + ".Main", IntentRedirector.unwrapOriginalIntent(started).getComponent().getClassName());
        assertTrue(ScaleActivityManager.getActivityManagerImpl().hasPackage(PKG));
    }
}
