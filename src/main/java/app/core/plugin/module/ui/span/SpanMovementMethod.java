package app.core.plugin.module.ui.span;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Lets the links of a notice's text take taps.
 */
public class SpanMovementMethod {

    public static MovementMethod create() {
        return LinkMovementMethod.getInstance();
    }
}
