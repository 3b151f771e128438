/*
 * Checks that a pay result handed to the GooglePayCacheManager singleton is written to
 * google_pay.cache in the app's files folder, can be read back through getPayResults, and is gone
 * once removed by its order number.
 */
package app.pay.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.lib.pay.bean.PayResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GooglePayCacheManagerTest {

    @Test
    public void payResultsAreSavedToTheCacheFileUntilRemoved() throws Exception {
        PayResultBean result = new PayResultBean();
        result.orderNo = "order-1";
        result.productId = "premium_month";
        GooglePayCacheManager cache = GooglePayCacheManager.getInstance();
        cache.addPayResults(Collections.singletonList(result));

        File file = new File(LibApplication.instance.getFilesDir(), "google_pay.cache");
        // The raw file bytes are read as UTF-8 text, so this check only needs the order number to
        // appear somewhere in what was saved.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("order-1"));
        assertEquals("premium_month", cache.getPayResults().get(0).productId);
        cache.removePayResult("order-1");
        // Removal is keyed by orderNo alone, so the order number given to the result above is the
        // key here.
        assertTrue(cache.getPayResults().isEmpty());
    }
}
