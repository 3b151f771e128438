/*
 * Checks that a predicate added with addFilter alone decides blocking: the equality rule blocks
 * exactly the named package and lets any other through.
 */
package app.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentBlocklistTest {

    @Test
    public void aRuleBlocksItsPackageWhenNoTargetProcessIsKnown() {
        ComponentBlocklist blocklist = new ComponentBlocklist();
        blocklist.addFilter("com.blocked"::equals);
        assertTrue(blocklist.isPackageBlocked("com.blocked"));
        assertFalse(blocklist.isPackageBlocked("com.allowed"));
    }
}
