/*
 * Builds one styled text in three parts, in this order: an optional formatted sentence with one
 * coloured word, then an optional label, then optional plain content. Setters only store values,
 * and build resolves resources through the application instance, so build needs that instance to
 * exist.
 */
package app.core.main.text.span;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dalbera.lib.app.LibApplication;

/**
 * Builds a text made of a label (a string resource, optionally bold and coloured) followed by
 * plain content, e.g. "Official reply: thanks".
 */
public class SpannableTextBuilder {
    /**
     * A string resource id, with 0 meaning no label, since real resource ids are never 0.
     */
    private int labelRes;
    private CharSequence content;
    private boolean bold;
    /**
     * Boxed, so null means no colour was set, which differs from the colour value 0.
     */
    private Integer textColor;
    private int textRes;
    private String highlightText;
    /**
     * A colour resource id, resolved only in build. 0 means no colour.
     */
    private int highlightColorRes;

    public SpannableTextBuilder label(int labelRes) {
        this.labelRes = labelRes;
        return this;
    }

    public SpannableTextBuilder content(CharSequence content) {
        this.content = content;
        return this;
    }

    public SpannableTextBuilder bold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public SpannableTextBuilder textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * A format string (one %s) that the highlight text is put into, e.g. "Delete the download of
     * %s?"; the highlight text is drawn in the highlight colour.
     */
    public SpannableTextBuilder setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public SpannableTextBuilder setHighlightText(String highlightText) {
        this.highlightText = highlightText;
        return this;
    }

    public SpannableTextBuilder setHighlightColor(int highlightColorRes) {
        this.highlightColorRes = highlightColorRes;
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (textRes != 0) {
            String highlight = highlightText == null ? "" : highlightText;
            text.append(LibApplication.instance.getString(textRes, highlight));
            // Only the first match is coloured. For "Delete the download of %s?" with "Game",
            // start is 23 and the span covers 23 to 27.
            int start = highlight.isEmpty() ? -1 : text.toString().indexOf(highlight);
            if (start >= 0 && highlightColorRes != 0) {
                text.setSpan(new ForegroundColorSpan(LibApplication.instance.getResources().getColor(highlightColorRes)),
                        start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (labelRes != 0) {
            text.append(LibApplication.instance.getString(labelRes));
            // The bold and colour spans start at 0, so they also cover a formatted sentence
            // appended before the label.
            int end = text.length();
            if (bold) {
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textColor != null) {
                text.setSpan(new ForegroundColorSpan(textColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (content != null) {
            // Appended after the exclusive spans end, so the content stays plain.
            text.append(content);
        }
        return text;
    }
}
