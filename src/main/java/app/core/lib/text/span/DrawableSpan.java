package app.core.lib.text.span;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * A drawable drawn inline in text, at its own size, aligned to the text's baseline.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * Appends one placeholder character carrying the span; exclusive keeps text typed after it
     * out of the span.
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder builder, DrawableSpan span, boolean exclusive) {
        int start = builder.length();
        builder.append("\u200b");
        builder.setSpan(span, start, builder.length(),
                exclusive ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }
}
