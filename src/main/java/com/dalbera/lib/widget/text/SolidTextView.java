package com.dalbera.lib.widget.text;

import android.content.Context;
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
}
