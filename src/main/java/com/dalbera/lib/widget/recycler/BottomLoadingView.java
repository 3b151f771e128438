package com.dalbera.lib.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * The footer under a list: "loading" while the next page loads, "load failed" after a failed
 * page, or a closing text when there is nothing more.
 */
public class BottomLoadingView extends TextView {

    private boolean showNone = false;

    public BottomLoadingView(Context context) {
        this(context, null);
    }

    public BottomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setShowLoadFail(false);
    }

    public void setShowLoadFail(boolean loadFail) {
        this.showNone = false;
        setText(loadFail ? R.string.widgets_load_fail : R.string.widgets_loading);
    }

    /**
     * Shows the text that ends the list.
     */
    public void setShowNone(int textResId) {
        this.showNone = true;
        setText(textResId);
    }

    public boolean isShowNone() {
        return this.showNone;
    }
}
