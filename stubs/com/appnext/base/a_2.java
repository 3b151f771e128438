/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.base;

import android.util.Log;

/**
 * The SDK's error reporter (an obfuscated class in the real SDK): here it logs.
 */
public final class a_2 {

    private a_2() {
    }

    public static void a(String where, Throwable t) {
        Log.w("Appnext", where, t);
    }
}
