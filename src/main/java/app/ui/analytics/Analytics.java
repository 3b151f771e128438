/*
 * Sends the game detail page's events, each under the single event id Details with its own value.
 * track forwards whatever value a statistic bean carries.
 */
package app.ui.analytics;

import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * The game detail page's analytics events: the tab shown and the taps on its menu, rows and
 * buttons.
 */
public class Analytics {

    private static final String EVENT_DETAILS = "Details";

    public static void track(StatisticBean bean) {
        onEvent(bean.value);
    }

    public static void onReport() {
        onEvent("Report");
    }

    public static void onShare() {
        onEvent("Share");
    }

    public static void onCollect() {
        onEvent("Collect");
    }

    public static void onShowDetail() {
        onEvent("ShowDetail");
    }

    public static void clickArticle() {
        onEvent("Article");
    }

    public static void clickEdition() {
        onEvent("Edition");
    }

    /**
     * Every public method funnels through here, so all events share the Details id and differ only
     * in value.
     */
    private static void onEvent(String value) {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_DETAILS, value);
    }
}
