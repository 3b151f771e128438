package com.dalbera.plugin.virtual_space.ui.widget.notice;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalbera.plugin.virtual_space.ui.R;

/**
 * Tells that a long press on an app of the grid opens its options. Shown while "isLongClickShow"
 * is 1 (an unset key reads as 1); its close button hides it for good.
 */
public class AppItemLongClickNoticeLayout extends LinearLayout {

    private static final String LONG_CLICK_SHOW_KEY = "isLongClickShow";

    public AppItemLongClickNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(LONG_CLICK_SHOW_KEY, 1) != 1) {
            setVisibility(GONE);
            return;
        }
        findViewById(R.id.layout_long_click_close).setOnClickListener(new LongClickDismissListener(this));
    }
}
