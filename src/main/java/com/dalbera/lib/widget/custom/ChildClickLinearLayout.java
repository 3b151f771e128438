package com.dalbera.lib.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.base.listener.OnItemClickListener;

/**
 * A row whose children report their taps with their index (as position and item).
 */
public class ChildClickLinearLayout extends LinearLayout {

    public ChildClickLinearLayout(Context context) {
        super(context);
    }

    public ChildClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the listener on every child there is now; clickable makes the children clickable (and
     * focusable) or not.
     */
    public void setOnChildClickListener(boolean clickable, final OnItemClickListener<Integer> listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View child = getChildAt(i);
            child.setOnClickListener(listener == null ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, index, index);
                }
            });
            child.setClickable(clickable);
            child.setFocusable(clickable);
        }
    }
}
