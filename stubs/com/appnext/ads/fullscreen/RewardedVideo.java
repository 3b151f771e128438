/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

public class RewardedVideo extends Video {
    public RewardedVideo(Context context, String placementID) {
        super(context, placementID);
    }
}
