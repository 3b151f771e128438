package app.core.lib.listener;

import java.util.ArrayList;
import java.util.List;

public class ListenerUtils {

    /**
     * Tells each listener in turn; works on a copy, so a listener may add or remove listeners.
     */
    public static <L> void notifyListeners(List<L> listeners, ListenerCallback<L> callback) {
        List<L> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (L listener : copy) {
            callback.onNotify(listener);
        }
    }
}
