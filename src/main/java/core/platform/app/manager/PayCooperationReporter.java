package core.platform.app.manager;

import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts the taps on the pay links of the games run with a partner (their cooperation id), as
 * analytics events.
 */
public class PayCooperationReporter {

    private static final String EVENT_ID = "payCooperation";
    private static final PayCooperationReporter INSTANCE = new PayCooperationReporter();

    public static PayCooperationReporter getInstance() {
        return INSTANCE;
    }

    public void reportClick(String cooperationId) {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_ID, cooperationId);
    }
}
