/*
 * Turns a ReportInfoBean into a map of strings and sends it to MobclickAgent as one event.
 */
package app.core.main.feature.report;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.setting.ReportInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a game's installed version as an analytics event.
 */
public class ReportManager {

    private static final String EVENT_ID = "reportGame";

    public static void report(ReportInfoBean bean) {
        // Numbers become strings because onEvent takes a Map of String to String. packageName goes
        // in as it is, even when null.
        Map<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(bean.gameId));
        map.put("versionId", String.valueOf(bean.versionId));
        map.put("cpuBit", String.valueOf(bean.cpuBit));
        map.put("packageName", bean.packageName);
        map.put("versionCode", String.valueOf(bean.versionCode));
        // Every report uses the same event id and the application context.
        MobclickAgent.onEvent(LibApplication.instance, EVENT_ID, map);
    }
}
