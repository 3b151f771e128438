/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The blank full-screen ad the SDK serves itself: tapping the blank area is a click, the close
 * button ends the ad.
 */
public final class PlaceholderAd {

    public interface Events {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private PlaceholderAd() {
    }

    public static Dialog show(Activity activity, final Events events) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        View blank = new View(activity);
        blank.setBackgroundColor(Color.LTGRAY);
        blank.setContentDescription("ad");
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onClicked();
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
        dialog.setOnDismissListener(d -> events.onClosed());
        dialog.show();
        events.onShown();
        return dialog;
    }
}
