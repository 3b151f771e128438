package com.dalbera.lib.widget.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button with a large icon, as its layout draws it.
 */
public class BigIconBtn extends TextView {

    public BigIconBtn(Context context) {
        super(context);
    }

    public BigIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
