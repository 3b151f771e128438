/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;

public class BannerListener {

    public void onAdLoaded(String placementId, AppnextAdCreativeType creativeType) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }

    public void onError(String error) {
    }
}
