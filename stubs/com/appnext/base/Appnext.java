/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    private static Context context;

    private Appnext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
