/*
 * setCount and setSelection only store a value and invalidate, and onDraw reads both on the next
 * draw. Dots have a 3dp radius and sit 12dp apart, centre to centre, in the vertical middle of the
 * view.
 */
package com.dalbera.lib.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, centred; the selected page's dot is drawn opaque.
 */
public class DotIndicatorView extends View {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less draws nothing.
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 12 * density;
        // Centre of the first dot, so the row sits in the middle. For example, width 100px,
        // density 1 and count 3 give (100 - 24) / 2 = 38, and dots at 38, 50 and 62.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selection outside 0..count-1 leaves every dot half-transparent.
            paint.setColor(i == selection ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
