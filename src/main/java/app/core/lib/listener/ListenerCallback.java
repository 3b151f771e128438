package app.core.lib.listener;

/**
 * What to tell one listener.
 */
public interface ListenerCallback<L> {

    void onNotify(L listener);
}
