/*
 * Draws a flat progress bar. Each setter stores its value and invalidates, and onDraw paints the
 * whole grey track, then a blue bar whose width is progress's share of max.
 */
package com.dalbera.plugin.virtual_space.ui.widget.archive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress bar: the done part of max drawn over a grey track.
 */
public class DownProcess extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private float progress;

    public DownProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xffe0e0e0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xff2f80ed);
        // Capped at 1, and 0 when max is 0 or below; for example, progress 150 of max 100 fills
        // the whole width, and max 0 draws no bar.
        float done = max > 0 ? Math.min(1f, progress / max) : 0f;
        canvas.drawRect(0, 0, getWidth() * done, getHeight(), paint);
    }
}
