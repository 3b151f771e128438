/*
 * Drives a real download against a local HTTP server, then checks that a finished-download row
 * removes nothing until the user confirms. The test serves an 8 KiB body from an ephemeral port
 * and sets a connected Wi-Fi network on the shadow connectivity manager. It starts the download
 * through the DownloadManager singleton and polls until the bean reaches the finished state. It
 * then binds that same bean to a holder built from the success-row layout and clicks delete. The
 * file and the DownloadQueue entry must survive until the dialog's first button is pressed, and
 * both must be gone afterwards.
 */
package app.download.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.android.network.download.DownloadFileBean;
import com.dalbera.lib.R;
import com.dalbera.lib.app.CompatibilityApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.core.main.network.download.DownloadManager;
import app.core.main.network.download.DownloadQueue;
import app.dialog2.NoticeDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class DownloadSuccessHolderTest {

    @Test
    public void finishedRowDeletesItsDownloadOnlyAfterConfirming() throws Exception {
        final byte[] apk = new byte[8 * 1024];
        // Binding port 0 lets the system pick a free port; the chosen port is read back from
        // server.getAddress() when the URL is built, so parallel runs do not collide.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The declared length equals the array length (8192 bytes), so the client receives
                // a fixed-length body rather than a chunked one.
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
            }
        });
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before startDownload runs, the shadow connectivity manager is made to report an active,
        // connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadFileBean bean = new DownloadFileBean();
        bean.packageName = "com.example.game";
        bean.apkName = "Example Game";
        bean.versionName = "1.2";
        bean.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        DownloadManager.getInstance().startDownload(app, bean, null, "test");
        // Polls for up to 20 seconds; work posted to the main thread only runs when the test idles
        // Robolectric's main looper, so each pass idles it and then sleeps 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (bean.state != DownloadManager.STATE_FINISHED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server is stopped before the state assertion, so it is shut down whether or not the
        // download finished in time.
        server.stop(0);
        assertEquals(DownloadManager.STATE_FINISHED, bean.state);
        File apkFile = new File(bean.savePath);
        assertTrue(apkFile.exists());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.layout_download_success_item, null, false);
        // The holder wraps the inflated row directly, so the test reads its views through
        // holder.binding without any adapter or RecyclerView.
        DownloadSuccessHolder holder = new DownloadSuccessHolder(row, null);
        holder.bindData(bean, 0);
        assertEquals("Example Game", holder.binding.nameText.getText().toString());

        holder.binding.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, which the cast expects to be the
        // delete confirmation.
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.binding.messageView.getText().toString().contains("Example Game"));
        // Nothing is deleted before the confirmation.
        assertTrue(apkFile.exists());
        assertNotNull(DownloadQueue.getInstance().get(bean.url));

        // The first button of the dialog's button bar is the confirming action; idling the looper
        // lets the deletion and the queue removal run before the checks.
        dialog.binding.buttonBar.firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(apkFile.exists());
        assertNull(DownloadQueue.getInstance().get(bean.url));
    }
}
