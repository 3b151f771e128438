/*
 * Robolectric test of the forgotten-password flow against a local server that ServerRule starts
 * for each test and points the app at. It first creates an account with the password old-secret by
 * posting straight to the server, without the UI. It then opens the login screen, taps its forgot
 * button and fills in the next screen: the mailed code, a new password and its confirmation. It
 * expects that screen to finish with the session signed in, and the server to refuse the old
 * password and accept the new one. The session singleton is cleared before and after, so no
 * sign-in carries between tests.
 */
package com.dalbera.plugin.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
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

import java.util.concurrent.Callable;

import app.core.user.account.session.UserSession;
import app.core.user.login.fragment.PasswordFragment;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class PasswordFragmentTest {

    /**
     * A new server per test: the rule starts it before the test and stops it and clears the host
     * property after.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signedOut() throws Exception {
        // UserSession is a process-wide singleton, so clearing it here makes the test start signed
        // out whatever ran earlier.
        UserSession.getInstance().clearSession();
    }

    @After
    public void clearSession() {
        UserSession.getInstance().clearSession();
    }

    @Test
    public void forgottenPasswordSetsANewOneWithTheMailedCode() throws Exception {
        // Registration needs the code the server recorded for this send, so sendCode must be
        // posted before sentCode is read on the next line.
        server.post("user/sendCode", "{\"account\":\"eve@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"eve@example.com\",\"password\":\"old-secret\",\"code\":\""
                + server.sentCode("eve@example.com", "register") + "\"}");
        Application app = RuntimeEnvironment.getApplication();
        // startLogin starts the login activity from the application context; Robolectric only
        // records the intent, so the next line builds the activity from it and setup() runs it up
        // to resumed.
        LoginFragment.startLogin(app);
        ActivityController<FragmentHostActivity> login = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ((LoginFragment) login.get().fragment).binding.threePartLogin.forgotButton.performClick();
        // The forgot tap also only records an intent, this time on the login activity, so the
        // password screen is built the same way.
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup().get();
        // Tearing the login activity down leaves the password screen as the only live activity.
        login.pause().stop().destroy();
        PasswordFragment fragment = (PasswordFragment) activity.fragment;

        fragment.binding.phoneInput.setText("eve@example.com");
        fragment.binding.sendCodeBtn.performClick();
        // Sending happens off the test thread, so the test polls until the server holds a code of
        // type "password" before typing it in.
        waitFor(() -> server.sentCode("eve@example.com", "password") != null);
        fragment.binding.codeInput.setText(server.sentCode("eve@example.com", "password"));
        fragment.binding.pwdInput.setText("new-secret");
        fragment.binding.confirmPwdInput.setText("new-secret");
        fragment.binding.registerBtn.performClick();
        // The screen finishing is the sign that the reset and sign-in both went through.
        waitFor(activity::isFinishing);
        assertTrue(UserSession.getInstance().isLogin());

        // Logins are checked straight against the server: the old password must come back with
        // code 1002 and the new one with 0.
        assertEquals(1002, JSON.parseObject(server.post("user/login", "{\"account\":\"eve@example.com\",\"password\":\"old-secret\"}")).getIntValue("code"));
        assertEquals(0, JSON.parseObject(server.post("user/login", "{\"account\":\"eve@example.com\",\"password\":\"new-secret\"}")).getIntValue("code"));
    }

    /**
     * Tries up to 200 rounds, each a 25 ms real sleep followed by running all pending main-looper
     * tasks, so about 5 s in all. It then checks the condition once more and fails if it still
     * does not hold.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
