package com.dalbera.lib.widget.icon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RatioImageView whose colour filter its layout sets.
 */
public class RatioColorFilterImageView extends RatioImageView {

    public RatioColorFilterImageView(Context context) {
        super(context);
    }

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
