package com.sandbox.plugin.space.ui.stat;

import com.dalbera.lib.app.LibApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * The virtual space's analytics events, sent through the app's analytics.
 */
public class EventTracker {

    public static final String EVENT_ID = "virtual_space";

    public static void track(String event) {
        MobclickAgent.onEvent(LibApplication.instance, EVENT_ID, event);
    }
}
