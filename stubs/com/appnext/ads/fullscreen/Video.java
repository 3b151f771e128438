/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * A video ad: the placeholder counts as played to its end when it is closed.
 */
public class Video extends Ad {

    private OnVideoEnded onVideoEnded;

    public Video(Context context, String placementID) {
        super(context, placementID);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected AppnextAdCreativeType creativeType() {
        return AppnextAdCreativeType.VIDEO;
    }

    @Override
    protected void closed() {
        if (onVideoEnded != null) {
            onVideoEnded.videoEnded();
        }
        super.closed();
    }
}
