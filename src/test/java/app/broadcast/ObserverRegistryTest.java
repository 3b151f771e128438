/*
 * Robolectric test of observer dispatch: a target bound with user 1 makes each delivery read
 * uri#1. notifyChange must reach observers registered on the changed URI itself or, when they
 * asked for descendants, on an ancestor, plus the passed caller when its flag is true, and must
 * reach nothing after unregistering.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;

import android.database.IContentObserver;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.hiddenapi.ProcessContext;

@RunWith(RobolectricTestRunner.class)
public class ObserverRegistryTest {

    /** An app's observer: records the URIs and users it is told of. */
    static class Recorder extends IContentObserver.Stub {
        final List<String> changes = new ArrayList<>();

        @Override
        public void onChange(boolean selfChange, Uri uri, int userId) {
            // Only this single-URI callback records; the multi-URI one is empty, so the asserts
            // see just onChange deliveries.
            changes.add(uri + "#" + userId);
        }

        @Override
        public void onChangeEtc(boolean selfChange, Uri[] uris, int flags, int userId) {
        }
    }

    @After
    public void tearDown() {
        // Unbinds the shared process context so later tests do not see this test's target.
        ProcessContext.INSTANCE.bindTarget(null, null, null, null, 0);
    }

    @Test
    public void aChangeReachesTheObserversOfItsUriOrOfAPrefixOfItInTheSpacesUser() {
        ObserverRegistry registry = new ObserverRegistry();
        ProcessContext.INSTANCE.bindTarget(RuntimeEnvironment.getApplication(), "com.game", "com.game", "1", 1);
        Uri items = Uri.parse("content://com.game.files/items");
        Uri item3 = Uri.parse("content://com.game.files/items/3");
        Recorder exact = new Recorder();
        Recorder descendants = new Recorder();
        Recorder other = new Recorder();
        Recorder caller = new Recorder();
        registry.registerContentObserver(items, exact, false);
        registry.registerContentObserver(Uri.parse("content://com.game.files"), descendants, true);
        registry.registerContentObserver(Uri.parse("content://com.other/items"), other, false);

        // exact watches only items itself, so this change to items/3 skips it; descendants reaches
        // it through its root prefix.
        registry.notifyChange(new Uri[]{item3}, caller, true);
        // No caller is passed here, so the caller recorder gets nothing more.
        registry.notifyChange(new Uri[]{items}, null, false);
        assertEquals(List.of(items + "#1"), exact.changes);
        assertEquals(List.of(item3 + "#1", items + "#1"), descendants.changes);
        assertEquals(List.of(), other.changes);
        // the caller wants to hear of its own change
        assertEquals(List.of(item3 + "#1"), caller.changes);

        registry.unregisterContentObserver(descendants);
        registry.unregisterContentObserver(exact);
        registry.notifyChange(new Uri[]{items}, null, false);
        // The counts stay at 1 and 2: the third notify reached neither.
        assertEquals(1, exact.changes.size());
        assertEquals(2, descendants.changes.size());
    }
}
