package com.dalbera.lib.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:text in the layout) on the left, and the content set by
 * setContent on the right.
 */
public class SettingItemLayout extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(array.getText(0));
        array.recycle();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the content in the given colour; a selectable content can be copied (e.g. an address).
     */
    public void setContent(CharSequence content, int textColor, boolean selectable) {
        contentView.setText(content);
        contentView.setTextColor(textColor);
        contentView.setTextIsSelectable(selectable);
    }
}
