/*
 * Checks that the auxiliary activity finishes itself in onCreate: only create is run, and it is
 * already finishing.
 */
package com.bradaro.lib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtAuxActivityTest {

    @Test
    public void finishesAsSoonAsItIsCreated() {
        ExtAuxActivity activity = Robolectric.buildActivity(ExtAuxActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
