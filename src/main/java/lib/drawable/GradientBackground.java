package lib.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid rounded-rectangle background of one colour.
 */
public class GradientBackground extends GradientDrawable {
    public GradientBackground(int color, float cornerRadius) {
        setColor(color);
        setCornerRadius(cornerRadius);
    }
}
