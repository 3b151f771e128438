package app.core.plugin.module.ui.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.core.lib.widget.span.LinkSpan;

/**
 * A stressed part of a notice's text: drawn bold in the link colour, without underline; a tap goes
 * to its handler.
 */
public class HookObserver extends LinkSpan {

    private final ClickHandler handler;

    public HookObserver(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View widget) {
        handler.onSpanClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
