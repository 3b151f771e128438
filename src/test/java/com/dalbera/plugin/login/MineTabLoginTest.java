/*
 * Exercises sign-in, sign-out and navigation from the mine tab of MainActivity. An account is
 * registered once for the class, and every test starts and ends with the session cleared. mineTab
 * opens MainActivity on tab 2; tests reach its ManagerFragment by the tag "tab2", click rows, and
 * build a FragmentHostActivity from the captured Intent to act inside the next page. Pages not in
 * this build are detected from log lines by opened and collectRan. Asynchronous results are polled
 * with waitFor.
 */
package com.dalbera.plugin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dalbera.android.app.MainActivity;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.plugin.login.fragment.LoginFragment;
import com.dalbera.plugin.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import app.core.user.account.session.UserSession;
import app.core.user.login.fragment.PasswordFragment;
import app.main.manager.ManagerFragment;
import app.ui.settings.SettingFragment;
import server.ServerRule;

/**
 * Signing in and out as the "mine" tab of the app's main screen reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabLoginTest {

    // Before the Application is made, so that its start already reaches the stand-in.
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * Registration needs a code: sendCode requests one, and sentCode reads back the code sent for
     * that account and purpose so register can use it.
     */
    @BeforeClass
    public static void registerAccount() throws Exception {
        server.post("user/sendCode", "{\"account\":\"dan@example.com\",\"type\":\"register\"}");
        server.post("user/register", "{\"account\":\"dan@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("dan@example.com", "register") + "\"}");
    }

    /**
     * Running on both sides of each test keeps a login made or saved by one test from showing in
     * the next.
     */
    @Before
    @After
    public void signOut() {
        UserSession.getInstance().clearSession();
    }

    @Test
    public void collectAsksASignedOutUserToSignInThenRunsAfterSigningIn() throws Exception {
        MainActivity main = mineTab();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Collect needs a signed-in user, so for a signed-out one the click starts the login page
        // instead.
        mine.binding.collectItem.performClick();

        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        LoginFragment login = (LoginFragment) controller.get().fragment;
        // Before login the deferred collect action must not have run yet.
        assertFalse(collectRan());
        login.binding.emailInput.setText("dan@example.com");
        login.binding.pwdInput.setText("secret3");
        login.binding.loginBtn.performClick();
        // Login is asynchronous, and the page finishes only after it succeeds.
        waitFor(controller.get()::isFinishing);
        // Carries the finished login screen through pause, stop and destroy, as the system would
        // after finish, before the results are checked.
        controller.pause().stop().destroy();

        // Signing in ran the deferred collect action, and the still-live mine tab now shows the
        // account as its nickname.
        assertTrue(collectRan());
        assertEquals("dan@example.com", mine.binding.nicknameView.getText().toString());
    }

    @Test
    public void signOutInSettingsTurnsTheMineTabBackToSignedOut() throws Exception {
        // Signs in against the server directly and stores the returned data object as the session,
        // so the tab opens already signed in.
        UserSession.getInstance().saveUserInfo(JSON.parseObject(server.post("user/login",
                "{\"account\":\"dan@example.com\",\"password\":\"secret3\"}")).getObject("data", UserInfoBean.class));
        MainActivity main = mineTab();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertEquals("dan@example.com", mine.binding.nicknameView.getText().toString());

        // A RoboMenuItem carrying only the settings id is enough for onOptionsItemSelected, with
        // no menu inflated.
        mine.onOptionsItemSelected(new RoboMenuItem(net.playmods.joker.R.id.menu_setting));
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        FragmentHostActivity settings = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ((SettingFragment) settings.fragment).binding.logoutButton.performClick();

        // Logout clears the session and closes settings, and the mine tab switches to the sign-in
        // prompt text.
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        assertEquals(main.getString(com.dalbera.lib.R.string.playmods_text_goto_login), mine.binding.nicknameView.getText().toString());
    }

    @Test
    public void forgotPasswordOpensTheResetAndTheAccountTextCopiesTheTypedAccount() {
        MainActivity main = mineTab();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        mine.binding.userInfoLayout.performClick();
        ActivityController<FragmentHostActivity> controller = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        LoginFragment login = (LoginFragment) controller.get().fragment;

        login.binding.emailInput.setText("dan@example.com");
        // The account text mirrors what is typed in the email field, and clicking it copies that
        // text to the clipboard.
        assertEquals("dan@example.com", login.binding.threePartLogin.accountText.getText().toString());
        login.binding.threePartLogin.accountText.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dan@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        login.binding.forgetPwdText.performClick();
        Intent reset = shadowOf(controller.get()).getNextStartedActivity();
        // The reset page is identified by the fragment class name in the launcher extra, not by an
        // activity class.
        assertEquals(PasswordFragment.class.getName(), reset.getStringExtra(app.ui.launcher.ActivityLauncher.EXTRA_FRAGMENT));
        controller.pause().stop().destroy();
    }

    @Test
    public void refreshingTheUserReadsTheServersUser() throws Exception {
        UserInfoBean stored = JSON.parseObject(server.post("user/login",
                "{\"account\":\"dan@example.com\",\"password\":\"secret3\"}")).getObject("data", UserInfoBean.class);
        // The token is kept to check that a refresh replaces the profile without changing the
        // session token.
        String token = stored.token;
        // A stale nickname makes the refresh visible, since it must come back as the server's
        // value.
        stored.nickName = "an old name";
        UserSession.getInstance().saveUserInfo(stored);
        MainActivity main = mineTab();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertEquals("an old name", mine.binding.nicknameView.getText().toString());

        ((com.dalbera.lib.app.LibApplication) RuntimeEnvironment.getApplication()).refreshUserInfo();
        // The refresh is asynchronous, so this polls until the tab shows the server's nickname.
        waitFor(() -> "dan@example.com".equals(mine.binding.nicknameView.getText().toString()));
        assertEquals(token, UserSession.getInstance().getUserToken());
    }

    @Test
    public void eachRowOpensItsPage() {
        MainActivity main = mineTab();
        ManagerFragment mine = (ManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");

        assertEquals(LoginFragment.class.getName(), opened(main, mine.binding.userInfoLayout));
        // This row's page is absent, so opened returns "user games", read from its log line.
        assertEquals("user games", opened(main, mine.binding.firstItem));
        assertEquals(app.download.GameDownloadFragment.class.getName(), opened(main, mine.binding.secondItem));
        // The third row starts an activity directly, so its component class name comes back.
        assertEquals(com.dalbera.archive.tk.activity.TkMainActivity.class.getName(), opened(main, mine.binding.thirdItem));
        assertEquals(settings.fragment.AboutFragment.class.getName(), opened(main, mine.binding.fourthItem));
        // The second and fifth rows both lead to GameDownloadFragment.
        assertEquals(app.download.GameDownloadFragment.class.getName(), opened(main, mine.binding.fifthItem));
        assertEquals(app.ui.settings.AppClearFragment.class.getName(), opened(main, mine.binding.sixthItem));
    }

    // The fragment or activity that a click starts, or the page not in this build that it asks for.
    private static String opened(MainActivity main, android.view.View row) {
        // Clearing the log first keeps an earlier row's line from matching this click.
        ShadowLog.clear();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent != null) {
            String fragment = intent.getStringExtra(app.ui.launcher.ActivityLauncher.EXTRA_FRAGMENT);
            if (LoginFragment.class.getName().equals(fragment)) {
                // the sign-in page opens and is left again, as a user backs out of it
                Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().pause();
            }
            // FragmentHostActivity launches name their fragment in the extra; other launches fall
            // back to the target component's class.
            return fragment != null ? fragment : intent.getComponent().getClassName();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("page not in the app: ")) {
                // The marker "page not in the app: " is 21 characters long, so for "page not in
                // the app: user games" this skips past it and trims the rest to "user games".
                return item.msg.substring(item.msg.indexOf("page not in the app: ") + 21).trim();
            }
        }
        return null;
    }

    /**
     * Opens MainActivity straight on tab 2 and idles the looper so the tab's fragment is attached
     * before callers look it up by "tab2".
     */
    private static MainActivity mineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // The collect page is not in this build: opening it leaves its log line.
    private static boolean collectRan() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches only the collections page's line, so other absent pages do not count as
            // collect running.
            if (item.msg != null && item.msg.contains("page not in the app: collections")) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks up to 200 times, 25 ms apart, about 5 seconds, idling the main looper between
        // checks; the final assert turns a timeout into a failure.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
