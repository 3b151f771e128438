/*
 * Draws a one-pixel light gray divider along the bottom edge of a download manager row;
 * setDrawableEnable turns the divider off, for example on the last row.
 */
package com.dalbera.android.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the download manager; it draws a line under itself unless it is the last row.
 */
public class GameDownManagerItemLayout extends LinearLayout {

    private final Paint linePaint = new Paint();
    private boolean drawableEnable = true;

    public GameDownManagerItemLayout(Context context) {
        this(context, null);
    }

    public GameDownManagerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint.setColor(Color.LTGRAY);
        // A LinearLayout, being a ViewGroup, skips onDraw unless this flag is cleared, so without
        // it the divider would never appear.
        setWillNotDraw(false);
    }

    public void setDrawableEnable(boolean enable) {
        this.drawableEnable = enable;
        // Forces a redraw so the change shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawableEnable) {
            // Runs from the left padding edge to the right padding edge and covers only the last
            // pixel row of the height.
            canvas.drawRect(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight(), this.linePaint);
        }
    }
}
