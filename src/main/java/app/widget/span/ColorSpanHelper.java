package app.widget.span;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.core.plugin.module.ui.utils.SpanHelper;

/**
 * Colours the whole text of the builder.
 */
public class ColorSpanHelper {

    /**
     * Applies one foreground colour span from 0 to the builder's length at the time of the call,
     * through the shared SpanHelper.
     */
    public static void apply(SpannableStringBuilder builder, int color) {
        SpanHelper.setSpan(builder, new ForegroundColorSpan(color), 0, builder.length());
    }
}
