/*
 * Drops an observer's registration from the shared ObserverRegistry when the process holding its
 * binder dies. registerContentObserver links one instance to each binder. The instance records
 * which of the registry's two collections the entry went into, and binderDied removes that entry
 * while holding the same lock the registry uses for that collection.
 */
package app.broadcast;

import android.os.IBinder;

import java.util.HashMap;
import java.util.HashSet;

public final class ObserverDeathRecipient implements IBinder.DeathRecipient {

    public final IBinder binder;
    public final boolean isAutoMatch;
    public final ObserverRegistry registry;
    public final String uri;
    public final ObserverRegistry.ObserverEntry entry;

    public ObserverDeathRecipient(IBinder binder, boolean isAutoMatch, ObserverRegistry registry, String uri, ObserverRegistry.ObserverEntry entry) {
        this.binder = binder;
        this.isAutoMatch = isAutoMatch;
        this.registry = registry;
        this.uri = uri;
        this.entry = entry;
    }

    @Override
    public void binderDied() {
        this.binder.unlinkToDeath(this, 0);

        if (this.isAutoMatch) {
            HashSet<ObserverRegistry.ObserverEntry> hashset = ObserverRegistry.autoMatchObserversOf(this.registry);
            ObserverRegistry observerregistry = this.registry;
            ObserverRegistry.ObserverEntry observerentry = this.entry;
            synchronized (hashset) {
                ObserverRegistry.autoMatchObserversOf(observerregistry).remove(observerentry);
            }
        } else {
            HashMap<String, HashSet<ObserverRegistry.ObserverEntry>> uriObservers = ObserverRegistry.uriObserversOf(this.registry);
            synchronized (uriObservers) {
                HashSet<ObserverRegistry.ObserverEntry> entries = uriObservers.get(this.uri);
                // The uri's set may already be gone if unregisterContentObserver removed it, so a
                // missing set is ignored.
                if (entries != null) {
                    entries.remove(this.entry);
                    // Removes the uri key once its last entry leaves, the same way
                    // unregisterContentObserver prunes empty sets.
                    if (entries.isEmpty()) {
                        uriObservers.remove(this.uri);
                    }
                }
            }
        }
    }
}
