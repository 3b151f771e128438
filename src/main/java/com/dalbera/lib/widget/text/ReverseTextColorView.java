package com.dalbera.lib.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text link whose colours the layout sets.
 */
public class ReverseTextColorView extends TextView {

    public ReverseTextColorView(Context context) {
        super(context);
    }

    public ReverseTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
