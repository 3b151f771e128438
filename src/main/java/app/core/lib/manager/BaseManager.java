/*
 * A listener list guarded by locking on the list itself, the same lock
 * ListenerUtils.notifyListeners takes while copying it.
 */
package app.core.lib.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a manager's listeners; each is held once.
 */
public class BaseManager<L> {

    protected final List<L> listeners = new ArrayList<>();

    public void addListener(L listener) {
        synchronized (listeners) {
            // Nulls and repeats are skipped, so a single removeListener call drops a listener.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(L listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
