package app.statistics;

import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records the "mine" page's clicks that no statistic annotation covers, as analytics events.
 */
public class ManagerTracker {

    private static final String EVENT_MY = "My";
    private static final String EVENT_SUBSCRIPTION = "Subscription";

    public static void onMessageClick() {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_MY, "message");
    }

    public static void onSubscriptionClick() {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_SUBSCRIPTION, "mine_premium");
    }
}
