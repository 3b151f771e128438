package common.base.core.listener;

/**
 * Told when a download button starts its action.
 */
public interface DownloadActionListener {
}
