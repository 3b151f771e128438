package app.core.plugin.module.ui.utils;

import android.text.Spannable;
import android.text.Spanned;

/**
 * Puts a span over the text from start to end (end excluded).
 */
public class SpanHelper {

    public static void setSpan(Spannable text, Object span, int start, int end) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
