/*
 * Each helper appends to the builder it is given and returns that builder, so calls can be
 * chained.
 */
package app.core.lib.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * Small spans for building labels.
 */
public class SpanStyles {

    /**
     * Appends a blank of the given width in pixels.
     */
    public static SpannableStringBuilder appendSpace(SpannableStringBuilder builder, final int width) {
        // The start is taken before the append, so the span covers just the one added space.
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                // Layout leaves exactly width pixels. fm is left untouched, so the line height
                // still comes from the font.
                return width;
            }

            // Nothing is drawn, so the gap shows the background.
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
