/*
 * Robolectric test of sign-up through the register screen, reached from the login screen's
 * register link, against a per-test local server. It asks for a code and waits for the button's
 * countdown to start. A wrong code must bring a toast and leave the session signed out. The right
 * code must finish the screen signed in. A direct login on the server then proves the account
 * exists apart from the local session.
 */
package com.dalbera.plugin.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.core.user.account.session.UserSession;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompatibilityApp.class)
public class RegisterFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signedOut() throws Exception {
        UserSession.getInstance().clearSession();
    }

    @After
    public void clearSession() {
        UserSession.getInstance().clearSession();
    }

    @Test
    public void signUpWithTheMailedCodeCreatesAnAccountThatCanSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginFragment.startLogin(app);
        // The login activity is built from the intent that startLogin recorded on the application;
        // the register tap below records the next one on this activity.
        ActivityController<FragmentHostActivity> login = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ((LoginFragment) login.get().fragment).binding.registerText.performClick();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup().get();
        // The login activity is destroyed once the register screen is up, so only the screen under
        // test stays alive.
        login.pause().stop().destroy();
        RegisterFragment fragment = (RegisterFragment) activity.fragment;

        fragment.binding.phoneInput.setText("bob@example.com");
        fragment.binding.sendCodeBtn.performClick();
        // The button showing "60" is taken as the sign that the send went through, and by then the
        // server has the code.
        waitFor(() -> "60".equals(fragment.binding.sendCodeBtn.getText().toString()));
        String code = server.sentCode("bob@example.com", "register");
        // Picks a code sure to differ from the real one: if the server sent "000000" the test
        // types "111111", otherwise "000000".
        fragment.binding.codeInput.setText("000000".equals(code) ? "111111" : "000000");
        fragment.binding.pwdInput.setText("secret2");
        fragment.binding.confirmPwdInput.setText("secret2");
        fragment.binding.registerBtn.performClick();
        // The wrong code must produce exactly this toast text, and no sign-in may happen.
        waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLogin());

        fragment.binding.codeInput.setText(code);
        // Lets one second of main-looper time pass before the second tap, so delayed main-thread
        // work from the first attempt runs first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fragment.binding.registerBtn.performClick();
        waitFor(activity::isFinishing);
        assertTrue(UserSession.getInstance().isLogin());

        // Signing out locally first means the 0 from the direct login shows the account exists on
        // the server, not merely in the local session.
        UserSession.getInstance().logout();
        String answer = server.post("user/login", "{\"account\":\"bob@example.com\",\"password\":\"secret2\"}");
        assertEquals(0, JSON.parseObject(answer).getIntValue("code"));
    }

    /**
     * Polls up to 200 times with a 25 ms sleep and a main-looper idle each round, then asserts the
     * condition one last time.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
