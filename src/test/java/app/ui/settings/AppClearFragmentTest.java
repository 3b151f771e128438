/*
 * Checks the app clean-up page. A 3000-byte file under the cache folder and a 5000-byte APK in the
 * download folder are scanned, listed as selected, and then cleared by the action button. The scan
 * and the clearing finish asynchronously, so idleUntil runs the main looper until a view reaches
 * the expected visibility. The presenter is taken from the fragment to compare its totals and
 * selections with the rows shown.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalbera.android.bean.clear.ClearInfo;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.main.network.download.DownloadManager;
import app.platform.main.module.clean.page.AppCleanNavigator;
import app.presenter.settings.AppClearPresenter;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class AppClearFragmentTest {

    private static File write(File file, int size) throws IOException {
        // Creates images/ under the cache folder. The result is ignored because the folder may
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Idles the main looper every 10 ms for up to 10 seconds until view has the wanted visibility.
     * On timeout it returns and lets the later assertions fail.
     */
    private static void idleUntil(View view, int visibility) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != visibility && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void scansCacheAndApkFilesThenClearsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = write(new File(app.getCacheDir(), "images/a.bin"), 3000);
        File apk = write(new File(DownloadManager.getInstance().getSaveDir(), "old_game.apk"), 5000);

        assertTrue(AppCleanNavigator.start(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        AppClearFragment fragment = (AppClearFragment) activity.fragment;
        // The list becomes visible once the scan is done.
        idleUntil(fragment.recyclerView, View.VISIBLE);

        // The scan lists both groups with what they hold, all selected.
        AppClearPresenter presenter = (AppClearPresenter) AppClearFragment.getPresenterOf(fragment);
        assertEquals("Clean up", fragment.binding.actionButton.getText().toString());
        // 3000 + 5000 = 8000 bytes; the check uses at least, since the scan can count more than
        // the two files written.
        assertTrue(presenter.getTotalSize() >= 8000);
        boolean apkListed = false;
        for (Object row : fragment.getDataList()) {
            ClearInfo info = (ClearInfo) row;
            // select 1 marks a selected row, and the flag stays true once the APK row is seen
            // selected.
            apkListed |= "old_game.apk".equals(info.name) && info.select == 1;
        }
        assertTrue(apkListed);
        // Equal counts mean every clear item starts out selected.
        assertEquals(presenter.getClearItems().size(), presenter.getSelectedItems().size());

        fragment.binding.actionButton.performClick();
        // The action button is hidden once clearing has finished.
        idleUntil(fragment.binding.actionButton, View.GONE);

        assertFalse(cached.exists());
        assertFalse(apk.exists());
        // The contents of the cache folder are removed, but the folder itself is kept.
        assertTrue(app.getCacheDir().exists());
        assertEquals(View.INVISIBLE, fragment.recyclerView.getVisibility());
        assertTrue(fragment.binding.clearSizeView.tipText.getText().toString().endsWith("cleaned up"));
    }
}
