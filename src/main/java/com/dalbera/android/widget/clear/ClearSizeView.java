/*
 * Shows a cleaner's found size as large text that pulses from the moment the view is built, with a
 * line of tip text below it. Callers push new sizes through setClearSize, set the tip with either
 * setText, and stop the pulse with resetAnimation once the scan is done.
 */
package com.dalbera.android.widget.clear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.FormatUtils;

/**
 * The cleaner's big figure: the size found (pulsing while the scan runs) over a line of text.
 */
public class ClearSizeView extends LinearLayout {

    public final TextView sizeText;
    public final TextView tipText;

    public ClearSizeView(Context context) {
        this(context, null);
    }

    public ClearSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        sizeText = new TextView(context);
        sizeText.setTextSize(32);
        addView(sizeText);
        tipText = new TextView(context);
        addView(tipText);
        // Starts at a formatted zero, so the figure is never blank before the first size arrives.
        setClearSize(0);
        // Fades between full and 40% opacity, 600 ms each way, reversing without end, so one full
        // pulse takes 1.2 s until resetAnimation clears it.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        sizeText.startAnimation(pulse);
    }

    public void setClearSize(long size) {
        sizeText.setText(FormatUtils.formatSize(size));
    }

    public void setText(int resId) {
        tipText.setText(resId);
    }

    public void setText(CharSequence text) {
        tipText.setText(text);
    }

    /** Stops the pulse of the scan. */
    public void resetAnimation() {
        sizeText.clearAnimation();
    }
}
