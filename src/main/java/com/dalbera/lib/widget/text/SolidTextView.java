package com.dalbera.lib.widget.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a solid background, as the layouts give it.
 */
public class SolidTextView extends TextView {

    public SolidTextView(Context context) {
        super(context);
    }

    public SolidTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the text's rounded background with the colour value given.
     */
    public void setShapeColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        shape.setColor(color);
        setBackground(shape);
    }
}
