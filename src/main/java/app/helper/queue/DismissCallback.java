package app.helper.queue;

/**
 * Told when a queued dialog goes away, so the queue can show the next one.
 */
public interface DismissCallback {
    void onDismiss();
}
