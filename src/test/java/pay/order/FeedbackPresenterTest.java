/*
 * Robolectric test that feedback submitted through FeedbackPresenter reaches a local server on a
 * free port and makes the page close. It sets the presenter's activity and context by hand and
 * submits one message. It then polls the main looper for up to 15 seconds of real time until the
 * activity is finishing. The server and the host property are always cleaned up in finally.
 */
package pay.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.net.HostUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import server.GameBoxServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {

    @Test
    public void theServerTakesTheFeedbackAndThePageCloses() throws Exception {
        // Port 0 lets the server pick a free port, and the address it ends up on comes from
        // getBaseUrl.
        GameBoxServer server = new GameBoxServer(0, Paths.get(GameBoxServer.DEFAULT_DATA));
        server.start();
        // HostUrl reads this property, so it must be set before the presenter makes its request
        // and cleared afterwards so later tests do not reach a stopped server.
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
        try {
            FeedbackPresenter presenter = new FeedbackPresenter();
            presenter.activity = Robolectric.buildActivity(Activity.class).setup().get();
            presenter.context = presenter.activity;
            presenter.submitFeedback("The purchase did not unlock premium");
            // Polling is bounded by wall-clock time: each pass runs main-looper tasks and then
            // sleeps 20 ms until the activity finishes or 15 s pass.
            long end = System.currentTimeMillis() + 15_000;
            while (!presenter.activity.isFinishing() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(presenter.activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty(HostUrl.SERVER_PROPERTY);
        }
    }
}
