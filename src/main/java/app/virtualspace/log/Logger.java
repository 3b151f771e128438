package app.virtualspace.log;

import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records the virtual space's user actions (toolbox entries, install prompts) as one analytics
 * event whose label names the action.
 */
public class Logger {
    public static final String EVENT_ID = "vs_action";

    public static void log(String action) {
        if (LibApplication.instance == null) {
            return;
        }
        MobclickAgent.onEvent(LibApplication.instance, EVENT_ID, action);
    }
}
