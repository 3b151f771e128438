/*
 * Robolectric tests of broadcast delivery to registered receivers. One drives a fresh
 * ReceiverRegistry directly, matching each intent against each filter's action and categories and
 * the package a receiver was registered with. The other sends through the space's activity manager
 * to check that the shared registry delivers each broadcast to a matching receiver exactly once.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bradaro.Framework.Impl.ScaleActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ipc.ProcessManagerInterface;

@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistryTest {

    private static final class Receiver extends IIntentReceiver.Stub {
        final List<Intent> received = new ArrayList<>();

        @Override
        public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered,
                                   boolean sticky, int sendingUser) {
            // Only the intent is kept; the asserts count deliveries per receiver.
            received.add(intent);
        }
    }

    @Test
    public void intentReachesOnlyTheReceiversWhoseFilterMatches() {
        ReceiverRegistry registry = new ReceiverRegistry();
        Receiver plain = new Receiver();
        Receiver withCategory = new Receiver();
        Receiver other = new Receiver();
        registry.register(new IntentFilter("space.test.PING"), plain, "com.example.a");
        IntentFilter filter = new IntentFilter("space.test.PING");
        filter.addCategory("space.test.LOUD");
        registry.register(filter, withCategory, "com.example.b");
        registry.register(new IntentFilter("space.test.OTHER"), other, "com.example.c");

        // With no category on the intent, the extra category in withCategory's filter does not
        // stop a match.
        registry.dispatchIntent(new Intent("space.test.PING"));
        assertEquals(1, plain.received.size());
        assertEquals(1, withCategory.received.size());
        assertEquals(0, other.received.size());

        // a category the filter lacks keeps the intent from that receiver
        registry.dispatchIntent(new Intent("space.test.PING").addCategory("space.test.LOUD"));
        assertEquals(1, plain.received.size());
        assertEquals(2, withCategory.received.size());

        // a target package sends it to that package's receiver only
        registry.dispatchIntent(new Intent("space.test.PING").setPackage("com.example.a"));
        // Only plain was registered under com.example.a, so withCategory stays at 2.
        assertEquals(2, plain.received.size());
        assertEquals(2, withCategory.received.size());

        registry.unregister(plain);
        // After unregister, plain stays at 2 while withCategory, still registered, reaches 3.
        registry.dispatchIntent(new Intent("space.test.PING"));
        assertEquals(2, plain.received.size());
        assertEquals(3, withCategory.received.size());
        assertEquals(0, other.received.size());
    }

    @Test
    public void aBroadcastInTheSpaceReachesEachReceiverOnce() throws Exception {
        Receiver anyApp = new Receiver();
        Receiver targeted = new Receiver();
        // These go into the process-wide registry, so they are unregistered at the end to keep
        // other tests from seeing them.
        ReceiverRegistry.getInstance().register(new IntentFilter("space.test.ONCE"), anyApp, "com.example.a");
        ReceiverRegistry.getInstance().register(new IntentFilter("space.test.ONCE"), targeted, "com.example.b");
        ProcessManagerInterface space = ScaleActivityManager.getActivityManagerImpl();

        space.broadcastIntent(new Intent("space.test.ONCE"));
        // A count of 1, not 2, shows that routing through the activity manager does not deliver
        // twice.
        assertEquals(1, anyApp.received.size());
        assertEquals(1, targeted.received.size());
        // Setting the package limits delivery to targeted, registered under com.example.b.
        space.broadcastIntent(new Intent("space.test.ONCE").setPackage("com.example.b"));
        assertEquals(1, anyApp.received.size());
        assertEquals(2, targeted.received.size());
        ReceiverRegistry.getInstance().unregister(anyApp);
        ReceiverRegistry.getInstance().unregister(targeted);
    }
}
