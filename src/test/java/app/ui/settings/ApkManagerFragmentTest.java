/*
 * Puts two .apk files and one text file, 2048 bytes each, into DownloadManager's save folder. It
 * then opens ApkManagerFragment by class name through AppNavigator, and checks that the list text
 * names only the APKs and that the second button deletes them while the other file stays.
 * FragmentHostActivity is built from the intent the navigator started, and the main looper is
 * idled so the listing is shown before it is read.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import app.core.main.utils.navigation.AppNavigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class ApkManagerFragmentTest {

    /**
     * Writes 2048 zero bytes so each file exists with a size above zero. Unlike the helper in
     * AppClearFragmentTest, it does not create the parent folder.
     */
    private static File write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void listsTheApkFilesAndDeletesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = DownloadManager.getInstance().getSaveDir();
        File first = write(new File(dir, "first.apk"));
        File second = write(new File(dir, "second.apk"));
        File other = write(new File(dir, "notes.txt"));

        // startFragment returns true here, and the intent it started is then taken from the
        // application's shadow.
        assertTrue(AppNavigator.startFragment(app, "app.ui.settings.ApkManagerFragment", null, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ApkManagerFragment fragment = (ApkManagerFragment) activity.fragment;
        shadowOf(Looper.getMainLooper()).idle();

        String listed = fragment.binding.listText.getText().toString();
        assertTrue(listed.contains("first.apk"));
        assertTrue(listed.contains("second.apk"));
        assertFalse(listed.contains("notes.txt"));

        // The files are deleted within the click, since the checks that follow do not idle the
        // looper.
        fragment.binding.secondButton.performClick();

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(other.exists());
        // With no APK left, the list text switches to the empty message.
        assertEquals("No APK files", fragment.binding.listText.getText().toString());
    }
}
