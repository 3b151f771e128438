package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common), which is not on Maven Central.
 * Instead of uploading, it keeps the events and page/session records of this process in memory
 * and writes each one to logcat under the tag "MobclickAgent".
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static final List<String> records = new ArrayList<>();

    private static synchronized void record(String line) {
        records.add(line);
        Log.i(TAG, line);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
        record("page_start " + page);
    }

    public static void onPageEnd(String page) {
        record("page_end " + page);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }
}
