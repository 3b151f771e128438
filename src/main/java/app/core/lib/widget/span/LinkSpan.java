package app.core.lib.widget.span;

import android.text.style.ClickableSpan;

/**
 * A tappable part of a text; the subclass says what a tap does and how the link is drawn.
 */
public abstract class LinkSpan extends ClickableSpan {
}
