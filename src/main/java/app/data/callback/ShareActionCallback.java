package app.data.callback;

/**
 * The extra action button of a share dialog.
 */
public interface ShareActionCallback {

    void onAction();
}
