/*
 * Checks the empty activity's startup. It sends the update broadcast without the main looper being
 * idled, and it finishes only once a timed wait on the main looper has passed.
 */
package com.bradaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import info.shared.constants.BroadcastActions;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

    /**
     * Scans every broadcast the application has sent so far for the update action and returns true
     * on the first match.
     */
    private static boolean updateSent(Application app) {
        String action = BroadcastActions.INSTANCE.getUpdateAction();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void updatesTheMainPackageOnceTheServicesAreUpAndFinishesAfterItsWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();

        // The broadcast is awaited in real time for up to five seconds, because sending it does
        // not depend on idling the paused main looper.
        long deadline = System.currentTimeMillis() + 5000;
        while (!updateSent(app) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(updateSent(app));
        shadowOf(Looper.getMainLooper()).idle();
        // Running the work already due on the looper must not finish the activity yet.
        assertFalse(activity.isFinishing());

        // 4900 ms of looper time is not enough but the next 100 ms is, so the finish fires between
        // 4900 and 5000 ms after this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
