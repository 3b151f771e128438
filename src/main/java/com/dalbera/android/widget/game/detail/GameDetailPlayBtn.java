/*
 * A plain TextView subclass with both standard constructors, used as a detail page's play button;
 * it adds no behavior of its own.
 */
package com.dalbera.android.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The button that starts a game.
 */
public class GameDetailPlayBtn extends TextView {

    public GameDetailPlayBtn(Context context) {
        super(context);
    }

    public GameDetailPlayBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
