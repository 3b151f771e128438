package app.ui.format;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.Locale;

/**
 * A score (0-10) with one decimal, e.g. 8.6, whose decimal part is drawn at the given size.
 */
public class ScoreFormatter {

    public static CharSequence format(float score, int decimalSize) {
        String text = String.format(Locale.US, "%.1f", score);
        SpannableString spannable = new SpannableString(text);
        int dot = text.indexOf('.');
        spannable.setSpan(new AbsoluteSizeSpan(decimalSize), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
