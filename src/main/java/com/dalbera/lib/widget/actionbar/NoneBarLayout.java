package com.dalbera.lib.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in the place of the action bar on screens that have none.
 */
public class NoneBarLayout extends View {

    public NoneBarLayout(Context context) {
        super(context);
    }

    public NoneBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
