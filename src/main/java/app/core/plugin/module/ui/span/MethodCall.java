package app.core.plugin.module.ui.span;

import android.text.TextPaint;
import android.view.View;

import app.core.lib.widget.span.LinkSpan;

/**
 * A link in a notice's text: drawn in the link colour, underlined, and a tap goes to its handler.
 */
public class MethodCall extends LinkSpan {

    private final ClickHandler handler;

    public MethodCall(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View widget) {
        handler.onSpanClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(true);
    }
}
