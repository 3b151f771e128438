/*
 * Runs a real download through DownloadManager and DownloadQueue against an in-process HTTP
 * server. The server sends a 256 KiB random file in 4 KiB chunks with 5 ms pauses, so a transfer
 * can be paused midway. Listener events are recorded in order as strings, and waitFor runs
 * main-looper work until a given event appears. The tests start a download, pause it after the
 * first progress event and ask for it again. They then check the event order, the resume's Range
 * request and that the saved file matches the served bytes one for one.
 */
package app.core.main.network.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dalbera.android.network.download.DownloadFileBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * 262144 bytes. Sent as 64 chunks of 4096 with a 5 ms sleep after each, the full body takes at
     * least about 320 ms, which leaves room to pause after the first progress event.
     */
    private final byte[] apk = new byte[256 * 1024];
    /**
     * The server's handler threads write this list while the test thread reads it, hence the
     * copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Listener calls in the order they arrived; the tests check entries by index, so "wait" and
     * then "start" must come first.
     */
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private Context context;

    private final DownloadCallback listener = new DownloadCallback() {
        public void onDownloadWait(DownloadFileBean bean) { events.add("wait"); }
        public void onDownloadStart(DownloadFileBean bean) { events.add("start"); }
        public void onDownloadProgress(DownloadFileBean bean) { events.add("progress"); }
        public void onDownloadPaused(DownloadFileBean bean) { events.add("paused"); }
        public void onDownloadCanceled(DownloadFileBean bean) { events.add("canceled"); }
        public void onDownloadFailed(DownloadFileBean bean) { events.add("failed"); }
        public void onDownloadEnd(DownloadFileBean bean) { events.add("end"); }
        public void onDownloadIde(DownloadFileBean bean) { events.add("idle"); }
        public void onDownloadOpen(DownloadFileBean bean) { events.add("open"); }
    };

    @Before
    public void setUp() throws IOException {
        // The fixed seed 7 gives the same file content on every run.
        new Random(7).nextBytes(apk);
        // A file server that honours Range and sends slowly enough to be paused on the way.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null) {
                    ranges.add(range);
                    // Takes the start offset from "bytes=N-". For example, "bytes=81920-" gives
                    // from = 81920; anything after the dash is ignored and the rest of the file is
                    // sent.
                    from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
                    // For that example the header reads "bytes 81920-262143/262144".
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
                }
                // Answers 206 for a range request and 200 otherwise. The length is what remains
                // from the offset, for example 262144 - 81920 = 180224.
                exchange.sendResponseHeaders(range != null ? 206 : 200, apk.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = from; i < apk.length; i += 4096) {
                        out.write(apk, i, Math.min(4096, apk.length - i));
                        out.flush();
                        Thread.sleep(5);
                    }
                } catch (InterruptedException | IOException e) {
                    // the client went away (paused)
                }
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi, so connectivity checks through
        // ConnectivityManager see a usable connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The queue is a shared singleton, so the listener must be removed in tearDown or it would
        // keep recording events into this instance's list.
        DownloadQueue.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        DownloadQueue.getInstance().removeListener(listener);
        server.stop(0);
    }

    private void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds. If the event never comes, the assertion message lists every
        // event seen so far.
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            // Runs queued main-looper work each round, so listener calls posted there are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test
    public void downloadPausesResumesAndEndsWithTheServersFile() throws Exception {
        DownloadFileBean bean = new DownloadFileBean();
        bean.packageName = "com.example.game";
        bean.versionCode = 3;
        bean.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";

        DownloadManager.getInstance().startDownload(context, bean, null, "test");
        waitFor("progress");
        DownloadManager.getInstance().pause(bean);
        waitFor("paused");
        // The manager looks up the paused state by package name and version code.
        assertTrue(DownloadManager.getInstance().isDownloadPaused("com.example.game", 3));
        long partial = bean.getDownloadedSize();
        // The pause landed between the first progress event and the end, so some but not all of
        // the 262144 bytes were fetched.
        assertTrue(partial > 0 && partial < apk.length);

        // Calling download on the paused bean resumes it from the bytes already fetched.
        DownloadManager.getInstance().download(bean);
        waitFor("end");

        assertEquals("wait", events.get(0));
        assertEquals("start", events.get(1));
        // Exactly one Range header was seen: the first request carried none, and the resume
        // carried one.
        assertEquals(1, ranges.size());
        assertTrue(ranges.get(0).startsWith("bytes="));
        assertEquals(DownloadManager.STATE_FINISHED, bean.state);
        assertEquals(apk.length, bean.getTotalBytes());
        assertArrayEquals(apk, Files.readAllBytes(new File(bean.savePath).toPath()));
        // A finished download no longer counts in the queue.
        assertEquals(0, DownloadQueue.getInstance().getCount());
    }

    // Asked for again before the paused task has stopped, the download goes on to the end.
    @Test
    public void aDownloadAskedForAgainWhileItPausesGoesOn() throws Exception {
        DownloadFileBean bean = new DownloadFileBean();
        bean.packageName = "com.example.again";
        bean.versionCode = 1;
        bean.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";

        DownloadManager.getInstance().startDownload(context, bean, null, "test");
        waitFor("progress");
        DownloadManager.getInstance().pause(bean);
        // This call comes right after pause, before any "paused" event, and the download still
        // runs on to "end".
        DownloadManager.getInstance().download(bean);
        waitFor("end");

        assertEquals(DownloadManager.STATE_FINISHED, bean.state);
        // The saved file still holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(bean.savePath).toPath()));
    }
}
