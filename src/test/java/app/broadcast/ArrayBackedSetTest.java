/*
 * Checks that iterator() hands back one shared iterator object which restarts at the first element
 * on each call, even after a caller has advanced it.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ArrayBackedSetTest {

    @Test
    public void iteratesTheContentsAgainFromTheStartOnEachCall() {
        ArrayBackedSet<String> set = new ArrayBackedSet<>(new String[]{"a", "b", "c"}, 3);
        Iterator<String> first = set.iterator();
        first.next();
        first.next();

        Iterator<String> second = set.iterator();
        // It is the same object, yet it yields all three elements again.
        assertSame(first, second);
        List<String> seen = new ArrayList<>();
        second.forEachRemaining(seen::add);
        assertEquals(List.of("a", "b", "c"), seen);
        assertEquals(3, set.size());
    }
}
