package com.dalbera.android.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * The part of the detail page that collapses as the page scrolls (the cover and the header); it
 * stops collapsing at the height of the toolbar laid over it.
 */
public class DetailCollapsingLayout extends FrameLayout {

    public DetailCollapsingLayout(Context context) {
        this(context, null);
    }

    public DetailCollapsingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header shown in the collapsing part.
     */
    public void setContentView(View content) {
        content.setVisibility(VISIBLE);
    }

    public void setToolBar(final Toolbar toolbar) {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                setMinimumHeight(toolbar.getHeight());
            }
        });
    }
}
