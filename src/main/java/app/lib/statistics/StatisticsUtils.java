package app.lib.statistics;

import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records the home feed's clicks that no statistic annotation covers, as analytics events whose
 * value is known only at run time.
 */
public class StatisticsUtils {

    private static final String EVENT_HOME = "Home";

    public static void onEvent(StatisticBean bean) {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_HOME, bean.value);
    }
}
