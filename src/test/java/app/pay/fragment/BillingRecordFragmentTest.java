/*
 * Drives the billing record page end to end against a local server rule. It registers and logs in
 * an account through the sendCode, register and login endpoints, stores the session, then launches
 * BillingRecordFragment inside FragmentHostActivity. The test expects a first page of 10 records,
 * a second page that brings the list to 12 after the loading view is tapped, and the options item
 * with id 0 to start PayFeedbackFragment. The @After hook clears the session, so the signed-in
 * user does not carry over into other tests.
 */
package app.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.plugin.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.core.user.account.session.UserSession;
import app.ui.launcher.ActivityLauncher;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BillingRecordFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void signOut() {
        UserSession.getInstance().clearSession();
    }

    @Test
    public void recordsArePagedFromTheServerAndRefundOpensFeedback() throws Exception {
        // the stand-in holds 12 billing records of this account
        server.post("user/sendCode", "{\"account\":\"bea@example.com\",\"type\":\"register\"}");
        // The register body embeds the code the server recorded for the earlier sendCode call, so
        // sendCode must run first.
        server.post("user/register", "{\"account\":\"bea@example.com\",\"password\":\"secret3\",\"code\":\""
                + server.sentCode("bea@example.com", "register") + "\"}");
        // The data object of the login response is parsed into UserInfoBean and saved, giving the
        // page's requests a signed-in user.
        UserSession.getInstance().saveUserInfo(JSON.parseObject(server.post("user/login",
                "{\"account\":\"bea@example.com\",\"password\":\"secret3\"}")).getObject("data", UserInfoBean.class));

        Application app = RuntimeEnvironment.getApplication();
        BillingRecordFragment.launch(app);
        // Idling the main looper lets the posted start reach the application's shadow, so
        // getNextStartedActivity can return its intent.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        BillingRecordFragment fragment = (BillingRecordFragment) activity.fragment;
        // Pages load off the main thread, so the test polls instead of asserting at once; 10
        // records out of 12 means hasMore has to stay true.
        waitFor(() -> fragment.dataList.size() == 10);
        assertEquals(10, fragment.dataList.size());
        assertEquals("GP-0001", fragment.dataList.get(0).orderNo);
        assertTrue(fragment.hasMore);

        // Tapping the loading footer asks for the next page: 10 + 2 gives 12, and the last record
        // is GP-0012.
        fragment.loadingView.performClick();
        waitFor(() -> fragment.dataList.size() == 12);
        assertEquals(12, fragment.dataList.size());
        assertEquals("GP-0012", fragment.dataList.get(11).orderNo);

        fragment.onOptionsItemSelected(new RoboMenuItem(0));
        ShadowLooper.idleMainLooper();
        // The feedback start may be recorded on the activity's shadow or on the application's,
        // depending on which context started it, so both are checked.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        if (feedback == null) {
            feedback = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PayFeedbackFragment.class.getName(), feedback.getStringExtra(ActivityLauncher.EXTRA_FRAGMENT));
    }

    /**
     * Polls done every 20 ms for up to 15 seconds and idles the main looper each time so posted
     * callbacks run. On timeout it returns quietly and leaves the failure to the assertions that
     * follow. The last idle flushes any callback posted after the final check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
