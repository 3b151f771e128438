/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.banners;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Makes the ad a script banner shows, for the mediation that names this adapter.
 */
public abstract class JSBannerAdapter {

    public abstract Ad createAd(Context context, String placementID);
}
