package app.widget.span;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.core.lib.text.span.DrawableSpan;

/**
 * Appends the drawable after the text, inline.
 */
public class ImageSpanHelper {

    public static void apply(SpannableStringBuilder builder, Drawable drawable) {
        // A fresh DrawableSpan is made on every call, so appending the same drawable twice gives
        // two spans that share it.
        DrawableSpan.appendSpan(builder, new DrawableSpan(drawable), true);
    }
}
