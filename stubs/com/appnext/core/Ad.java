/*
 * Stand-in for the Appnext SDK (com.appnext.sdk), which Maven Central does not serve. It serves
 * no real ads: a blank placeholder ad that reports load, open, click and close.
 */
package com.appnext.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * A full-screen ad of a placement. loadAd reports loaded on the main thread; showAd opens the
 * blank placeholder on the activity, whose blank area is the click and whose button closes it.
 */
public class Ad {

    protected final Context context;
    private final String placementID;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private boolean loaded;
    private Dialog dialog;

    public Ad(Context context, String placementID) {
        this.context = context;
        this.placementID = placementID;
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * No request is made: one main-thread post marks the ad loaded and reports it with this
     * class's creative type, where the Appnext SDK downloads the ad; only a null or empty
     * placement id fails.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementID == null || placementID.isEmpty()) {
                    error("Internal error");
                    return;
                }
                loaded = true;
                if (onAdLoaded != null) {
                    onAdLoaded.adLoaded(placementID, creativeType());
                }
            }
        });
    }

    protected AppnextAdCreativeType creativeType() {
        return AppnextAdCreativeType.STATIC;
    }

    public void showAd() {
        if (!loaded || !(context instanceof Activity)) {
            error(loaded ? "Internal error" : "No Ads");
            return;
        }
        loaded = false;
        Activity activity = (Activity) context;
        // The shown ad is a full-screen dialog of a grey view and an X button, with no creative
        // from Appnext; Back cannot cancel it, and a video counts as ended only when X closes it.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        View blank = new View(activity);
        blank.setBackgroundColor(Color.LTGRAY);
        blank.setContentDescription("ad");
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdClicked != null) {
                    onAdClicked.adClicked();
                }
            }
        });
        root.addView(blank, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("X");
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> closed());
        dialog.show();
        if (onAdOpened != null) {
            onAdOpened.adOpened();
        }
    }

    protected void closed() {
        dialog = null;
        if (onAdClosed != null) {
            onAdClosed.onAdClosed();
        }
    }

    private void error(String message) {
        if (onAdError != null) {
            onAdError.adError(message);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        loaded = false;
    }
}
