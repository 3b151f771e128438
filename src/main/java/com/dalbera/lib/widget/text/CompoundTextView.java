package com.dalbera.lib.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with its compound drawables, as the layouts give them.
 */
public class CompoundTextView extends TextView {

    public CompoundTextView(Context context) {
        super(context);
    }

    public CompoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
