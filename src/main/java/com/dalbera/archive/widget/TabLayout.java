/*
 * Keeps exactly one child view selected at a time and reports each selection to a single listener.
 * Click listeners are attached in onFinishInflate, so only children present after inflation act as
 * tabs, and both taps and direct calls go through setSelectView.
 */
package com.dalbera.archive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.base.listener.OnItemClickListener;

/**
 * A row of tabs: each child is a tab; a tap selects it (and unselects the others) and tells the
 * listener its index.
 */
public class TabLayout extends LinearLayout implements OnItemClickListener<Integer> {

    private OnItemClickListener<Integer> onItemClickListener;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each child present when inflation finishes gets a click handler; children added later
        // are never wired.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectView(index);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Selects the tab at the index.
     */
    public void setSelectView(int index) {
        // An out-of-range index changes no selection and does not notify the listener.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        // Position and item are both the index. Reselecting the current tab still notifies the
        // listener, as does any direct call from code.
        onItemClick(getChildAt(index), index, index);
    }

    @Override
    public void onItemClick(View view, int position, Integer item) {
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(view, position, item);
        }
    }
}
