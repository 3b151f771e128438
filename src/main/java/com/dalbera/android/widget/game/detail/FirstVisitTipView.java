package com.dalbera.android.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The tip shown on the detail page the first time one is opened; a tap puts it away.
 */
public class FirstVisitTipView extends TextView {

    public FirstVisitTipView(Context context) {
        this(context, null);
    }

    public FirstVisitTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTipVisible(false);
            }
        });
    }

    public void setTipVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
