package com.dalbera.lib.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A game's icon; the image loader draws into it.
 */
public class GameIconView extends ImageView {

    public GameIconView(Context context) {
        super(context);
    }

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
