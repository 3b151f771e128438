/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
    public Interstitial(Context context, String placementID) {
        super(context, placementID);
    }
}
