package app.plugin.share.listener;

/**
 * Told when a share has been handed to the target app.
 */
public interface ShareResultListener {

    void onShareComplete();
}
