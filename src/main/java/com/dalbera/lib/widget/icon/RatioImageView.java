package com.dalbera.lib.widget.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image, as its layout sizes it, or, once a ratio is set, as tall as its width times ratio_y / ratio_x.
 */
public class RatioImageView extends ImageView {

    private int ratio_x;
    private int ratio_y;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio_x(int ratio_x) {
        this.ratio_x = ratio_x;
        requestLayout();
    }

    public void setRatio_y(int ratio_y) {
        this.ratio_y = ratio_y;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio_x > 0 && ratio_y > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * ratio_y / ratio_x);
        }
    }
}
