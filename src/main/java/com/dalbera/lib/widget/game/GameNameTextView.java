/*
 * Adds no behaviour to TextView; both constructors pass straight to the superclass, the
 * AttributeSet one for XML inflation.
 */
package com.dalbera.lib.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A game's name.
 */
public class GameNameTextView extends TextView {

    public GameNameTextView(Context context) {
        super(context);
    }

    public GameNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
