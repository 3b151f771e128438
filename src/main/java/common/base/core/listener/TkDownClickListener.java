package common.base.core.listener;

/**
 * Told when the tool page's download button is clicked.
 */
public interface TkDownClickListener {
}
