package app.statistics;

import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records the "mine" page's start button click as an analytics event.
 */
public class LoginTracker {

    private static final String EVENT_MY = "My";

    public static void onLoginClick() {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_MY, "start_space");
    }
}
