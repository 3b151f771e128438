package app.core.plugin.module.ui.span;

/**
 * What a tap on a part of a notice's text does.
 */
public interface ClickHandler {
    void onSpanClick();
}
