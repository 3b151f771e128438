/*
 * Drives GameListManager's game-list request against the local server that ServerRule runs, and
 * collects the callback's result into the success or failure field. Each test calls
 * requestGameList and then waitForAnswer. That helper runs queued main-looper work until one of
 * the two fields is set. The test then checks the delivered response and what getLastResponse
 * holds afterward: the very same object after a first-page success, and null after a failure.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.lib.network.callback.DataCallback;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.ServerRule;



@RunWith(RobolectricTestRunner.class)
public class GameListManagerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Only the callback sets these two fields, and each test asserts that just one of them ended
     * up non-null.
     */
    private EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> success;
    private EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> failure;

    /**
     * waitForAnswer polls these fields while running queued main-looper work, so a delivery posted
     * to the main thread is picked up on the test thread.
     */
    private final DataCallback<ArrayDataBean<GameInfoAndTagBean>> callback = new DataCallback<ArrayDataBean<GameInfoAndTagBean>>() {
        @Override
        public void onSuccess(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> response) {
            success = response;
        }

        @Override
        public void onFailure(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> response) {
            failure = response;
        }
    };

    @Test
    public void searchReachesTheServerAndKeepsTheFirstPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Asks for page 1 with the keyword "puzzle". The assertions below expect two matching
        // games back, and the second one is not out yet.
        GameListManager.getInstance().requestGameList(context, 1, "puzzle", callback);
        waitForAnswer();

        assertNull(failure);
        assertEquals(2, success.data.totalCount);
        assertEquals("Block Puzzle Deluxe", success.data.list.get(0).getGame().name);
        assertEquals(40, success.data.list.get(0).getGame().getVersionInfo().versionCode);
        // the game not out yet comes with its pre-registration
        assertNotNull(success.data.list.get(1).bespeakInfo);
        assertEquals(103, success.data.list.get(1).bespeakInfo.gameId);
        // This is an identity check, not an equality check: after a page-1 success the manager
        // keeps the exact object that it handed to onSuccess.
        assertTrue(success == GameListManager.getInstance().getLastResponse());
    }

    @Test
    public void serverDownIsAFailureAndDropsTheFirstPage() {
        // With the server stopped the request cannot connect, so onFailure receives a response
        // whose isSuccess is false and whose msg is not empty.
        server.stop();
        GameListManager.getInstance().requestGameList(RuntimeEnvironment.getApplication(), 1, "", callback);
        waitForAnswer();

        assertNull(success);
        assertFalse(failure.isSuccess());
        assertFalse(failure.msg.isEmpty());
        // After this failed first-page request, getLastResponse no longer returns any response.
        assertNull(GameListManager.getInstance().getLastResponse());
    }

    private void waitForAnswer() {
        // The wait gives up after 15 seconds. If neither callback fired by then, the assertions
        // that follow fail, for example on success.data.
        long end = System.currentTimeMillis() + 15_000;
        while (success == null && failure == null && System.currentTimeMillis() < end) {
            // Runs the tasks already posted to the main looper, so a callback posted from another
            // thread is delivered here.
            ShadowLooper.idleMainLooper();
            try {
                // A 20 ms pause lets background work move on without a busy spin.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final pass, so that work posted right after the callback also runs before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }
}
