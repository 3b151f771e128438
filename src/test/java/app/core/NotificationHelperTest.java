/*
 * Checks how NotificationHelper names notification channels for the app bound into the sandbox
 * process. Ids become "<package>@<name>", and only ids with the bound package's prefix count as
 * its own. Stripping removes only that prefix, and deleteChannelsForPackage removes just that
 * package's channels. The app is bound through the SandboxAppLoader singleton before the helper is
 * used, and tearDown unbinds it so later tests see no bound app.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.bradaro.Data.VFTargetProcessInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.SandboxAppLoader;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @After
    public void tearDown() {
        // Binding null undoes the binding the test made on the shared loader.
        SandboxAppLoader.Companion.getInstance().bindProcess(null, null);
    }

    @Test
    public void channelsOfAnAppInTheSpaceArePrefixedByItAndDeletedWithIt() {
        NotificationHelper helper = NotificationHelper.Companion.getInstance();
        SandboxAppLoader.Companion.getInstance().bindProcess(
                new VFTargetProcessInfo("com.game", "com.game", 0, null, null), null);

        // With "com.game" bound, the name "news" becomes "com.game@news".
        String id = helper.buildChannelId("news");
        assertEquals("com.game@news", id);
        assertTrue(helper.isOwnChannelId(id));
        assertFalse(helper.isOwnChannelId("com.other@news"));
        assertEquals("news", helper.stripPrefix(id));
        // An id that carries another package's prefix comes back unchanged.
        assertEquals("com.other@news", helper.stripPrefix("com.other@news"));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(id, "News", NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("com.other@news", "News", NotificationManager.IMPORTANCE_DEFAULT));
        // A channel with no prefix, such as "downloads", must survive the deletion below, as must
        // the other package's channel.
        manager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_LOW));

        // Only the com.game channel goes; the com.other channel and the unprefixed one stay, as
        // the checks below show.
        helper.deleteChannelsForPackage("com.game");
        assertNull(manager.getNotificationChannel(id));
        assertNotNull(manager.getNotificationChannel("com.other@news"));
        assertNotNull(manager.getNotificationChannel("downloads"));
    }
}
