/*
 * Checks the login page opened through LoginFragment.startLoginWithCallback, under the
 * CompatibilityApp application. Before each test, an account is registered by posting straight to
 * the app's base URL with the code that ServerRule reports, and the session is cleared. The
 * session is cleared again after the test. A wrong password must bring the refusal toast and leave
 * the session empty and the page open. The right password must then log in, finish the page and
 * run the callback exactly once.
 */
package com.dalbera.plugin.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.CompatibilityApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.user.account.session.UserSession;
import app.net.HostUrl;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class LoginFragmentTest {

    /**
     * An instance rule, so the account is registered again against a fresh ServerRule for each
     * test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void registerAccount() throws Exception {
        post("user/sendCode", "{\"account\":\"ann@example.com\",\"type\":\"register\"}");
        post("user/register", "{\"account\":\"ann@example.com\",\"password\":\"secret1\",\"code\":\""
                + server.sentCode("ann@example.com", "register") + "\"}");
        // Each test starts signed out, whatever the registration or an earlier test left behind.
        UserSession.getInstance().clearSession();
    }

    @After
    public void clearSession() {
        UserSession.getInstance().clearSession();
    }

    @Test
    public void signInRefusesWrongPasswordThenSignsInAndRunsCallback() throws Exception {
        AtomicInteger callbackRuns = new AtomicInteger();
        Application app = RuntimeEnvironment.getApplication();
        LoginFragment.startLoginWithCallback(app, callbackRuns::incrementAndGet);
        // The launch came from the application context, so its Intent is read from the
        // application's queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup();
        FragmentHostActivity activity = controller.get();
        LoginFragment fragment = (LoginFragment) activity.fragment;

        fragment.binding.emailInput.setText("ann@example.com");
        fragment.binding.pwdInput.setText("wrong-pw");
        fragment.binding.loginBtn.performClick();
        // A refused login only shows a toast, and the page stays open for another attempt.
        waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLogin());
        assertFalse(activity.isFinishing());

        // Under Robolectric this advances the clock by a second, so the second click comes a full
        // second after the first.
        SystemClock.sleep(1000);
        fragment.binding.pwdInput.setText("secret1");
        fragment.binding.loginBtn.performClick();
        waitFor(activity::isFinishing);
        assertTrue(UserSession.getInstance().isLogin());
        // Exactly one callback run: the refused attempt triggered none.
        assertEquals(1, callbackRuns.get());
        controller.pause().stop().destroy();
    }

    /**
     * Polls up to 200 times at 25 ms apart, idling the main looper each time, then asserts once
     * more so a timeout fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Sends the JSON body as UTF-8 to the base URL plus path, and fails setup unless the reply is
     * HTTP 200.
     */
    private static void post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HostUrl.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
