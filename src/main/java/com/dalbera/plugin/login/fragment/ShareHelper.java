package com.dalbera.plugin.login.fragment;

import android.content.Context;

import app.plugin.share.listener.ShareResultListener;
import app.util.ShareTracker;

/**
 * Sends a share to one app (Facebook, Twitter, WhatsApp, Reddit...) by its package and activity.
 */
public class ShareHelper {

    /**
     * With noTitle only the link is sent. The listener hears of it once the target app was
     * started.
     */
    public static void share(Context context, String packageName, String activityName, String title, String link,
                             String imagePath, int type, boolean noTitle, ShareResultListener listener) {
        if (ShareTracker.shareBySystem(context, packageName, activityName, noTitle ? "" : title, link, imagePath)
                && listener != null) {
            listener.onShareComplete();
        }
    }
}
