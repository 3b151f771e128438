/*
 * Robolectric test that opens the host's CPU notice in a set-up activity, taps its confirm button
 * twice in a row, and checks the action count and the dialog's state.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.lib.app.LibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.dialog2.NoticeDialog;

/**
 * A dialog of the host API in the running app: its confirm button reaches the caller's action
 * through the click aspect, once for a quick double tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationBridgeDialogTest {

    @Test
    public void cpuNoticeRunsTheActionOnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        LibApplication.instance.showCpuNotSupportDialog(activity, runs::incrementAndGet);
        // Idling the main looper runs posted work, so the dialog is showing before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.binding.buttonBar.firstButton.performClick();
        dialog.binding.buttonBar.firstButton.performClick();
        // The second idle lets work the clicks posted run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, runs.get());
        assertFalse(dialog.isShowing());
    }
}
