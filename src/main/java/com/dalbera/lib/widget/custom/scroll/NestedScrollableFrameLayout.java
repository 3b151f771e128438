package com.dalbera.lib.widget.custom.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a list that sits inside another scrolling list.
 */
public class NestedScrollableFrameLayout extends FrameLayout {

    public NestedScrollableFrameLayout(Context context) {
        super(context);
    }

    public NestedScrollableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
