/*
 * Keeps a process-wide registry of remote IContentObserver callbacks and delivers change
 * notifications to them. Observers registered for an exact uri string are stored in uriObservers,
 * keyed by that string. Auto-match observers go into one set and are matched by uri prefix when a
 * change is sent. registerContentObserver adds an entry and links an ObserverDeathRecipient to the
 * observer's binder, and that recipient later removes the entry itself; unregisterContentObserver
 * removes entries by binder. Each collection is touched only while its own monitor is held, and
 * the static accessors let the death recipient lock and edit the same objects.
 */
package app.broadcast;

import kotlin.text.StringsKt;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;


import app.log.AppLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import app.hiddenapi.ProcessContext;

public final class ObserverRegistry {
    @NotNull
    public static final Companion companion = new Companion();
    @NotNull
    public static final ObserverRegistry sInstance = new ObserverRegistry();
    /**
     * Maps a uri's toString() to its exact-match entries. A key is removed once its set becomes
     * empty.
     */
    @NotNull
    public final HashMap<String, HashSet<ObserverEntry>> uriObservers = new HashMap<>();
    @NotNull
    public final HashSet<ObserverEntry> autoMatchObservers = new HashSet<>();

    public static final ObserverRegistry getInstance() {
        return sInstance;
    }

    public static final HashSet<ObserverEntry> autoMatchObserversOf(ObserverRegistry registry) {
        return registry.autoMatchObservers;
    }

    public static final HashMap<String, HashSet<ObserverEntry>> uriObserversOf(ObserverRegistry registry) {
        return registry.uriObservers;
    }

    /**
     * Removes the entries in both collections whose observer's binder equals the given observer's
     * binder, so one call undoes that callback's registrations for any uri. Empty uri sets found
     * while scanning are pruned. Failures are logged rather than thrown.
     */
    public final void unregisterContentObserver(@Nullable IContentObserver observer) {
        if (observer == null) {
            return;
        }

        try {
            IBinder binder = observer.asBinder();
            synchronized (uriObservers) {
                Iterator<Map.Entry<String, HashSet<ObserverEntry>>> iterator = uriObservers.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, HashSet<ObserverEntry>> entry = iterator.next();
                    if (entry.getValue().isEmpty()) {
                        iterator.remove();
                    } else {
                        try {
                            // Matches are collected first and removed afterwards, because removing
                            // from the HashSet while its for-each loop runs would make that loop
                            // throw ConcurrentModificationException.
                            LinkedList<ObserverEntry> linkedlist = new LinkedList<>();
                            for (ObserverEntry observerentry : entry.getValue()) {
                                IContentObserver registered = observerentry.getObserver();
                                // The test compares binders, so an entry matches whenever its
                                // observer wraps the same IBinder as the argument, even if the
                                // observer objects differ.
                                if (Objects.equals(binder, registered == null ? null : registered.asBinder())) {
                                    linkedlist.add(observerentry);
                                }
                            }

                            for (ObserverEntry observerentry : linkedlist) {
                                entry.getValue().remove(observerentry);
                            }

                            if (entry.getValue().isEmpty()) {
                                iterator.remove();
                            }
                        } catch (Exception e) {
                            AppLog.instance.logError(e);
                        }
                    }
                }
            }

            synchronized (autoMatchObservers) {
                Iterator<ObserverEntry> autoMatchIterator = autoMatchObservers.iterator();

                while (autoMatchIterator.hasNext()) {
                    IContentObserver registered = autoMatchIterator.next().getObserver();
                    if (Objects.equals(registered == null ? null : registered.asBinder(), binder)) {
                        autoMatchIterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /**
     * Does nothing for a null uri or observer, or when the observer's binder is no longer alive.
     * Each call creates a new entry, and ObserverEntry does not override equals, so registering
     * the same observer twice for one uri stores two entries, and that observer then receives each
     * change twice.
     */
    public final void registerContentObserver(@Nullable Uri uri, @Nullable IContentObserver co, boolean isAutoMatch) {
        if (uri == null || co == null) {
            return;
        }

        try {
            IBinder binder = co.asBinder();
            if (!binder.isBinderAlive()) {
                return;
            }

            String s = uri.toString();

            ObserverEntry observerentry = new ObserverEntry();
            observerentry.setObserver(co);
            observerentry.setUri(s);
            if (isAutoMatch) {
                synchronized (autoMatchObservers) {
                    autoMatchObservers.add(observerentry);
                }
            } else {
                synchronized (uriObservers) {
                    HashSet<ObserverEntry> hashset = uriObservers.get(s);
                    // The uri's set is created on its first registration. The key is the full uri
                    // string, so only an identical string matches it later.
                    if (hashset == null) {
                        hashset = new HashSet<>();
                        uriObservers.put(s, hashset);
                    }

                    hashset.add(observerentry);
                }
            }
            // The recipient is linked after the entry is stored; its isAutoMatch flag and uri tell
            // it which collection to clean.
            binder.linkToDeath(new ObserverDeathRecipient(binder, isAutoMatch, this, s, observerentry), 0);
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    /**
     * For each non-null uri in turn, notifies all exact-match entries for its string first, then
     * each auto-match entry whose stored uri is a prefix of it. A failing callback is logged and
     * the loop moves on to the next entry.
     */
    public final void notifyChange(@Nullable Uri[] uris, @Nullable IContentObserver observer, boolean observerWantsSelfNotifications) {
        if (uris == null) {
            return;
        }

        try {
            for (Uri uri : uris) {
                if (uri == null) {
                    continue;
                }

                // Set once any registered observer was reached for this uri
                boolean notified = false;
                try {
                    String s = uri.toString();
                    synchronized (uriObservers) {
                        HashSet<ObserverEntry> hashset = uriObservers.get(s);
                        if (hashset != null) {
                            notified = true;
                            for (ObserverEntry observerentry : hashset) {
                                try {
                                    IContentObserver registered = observerentry.getObserver();
                                    if (registered != null) {
                                        registered.onChange(observerWantsSelfNotifications, uri, ProcessContext.INSTANCE.getTargetNumber());
                                    }
                                } catch (Exception e) {
                                    AppLog.instance.logError(e);
                                }
                            }
                        }
                    }

                    synchronized (autoMatchObservers) {
                        for (ObserverEntry observerentry : autoMatchObservers) {
                            try {
                                // This is a case-sensitive prefix test: an entry stored as x/a
                                // matches x/a/1 and also x/ab.
                                if (StringsKt.startsWith(s, observerentry.getUri(), false)) {
                                    notified = true;
                                    IContentObserver registered = observerentry.getObserver();
                                    if (registered != null) {
                                        registered.onChange(observerWantsSelfNotifications, uri, ProcessContext.INSTANCE.getTargetNumber());
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.instance.logError(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLog.instance.logError(e);
                }

                // The caller's own observer is called back only when it asked for self
                // notifications and this uri has a registered set or a prefix match. It receives
                // the same flag and ProcessContext value as the other observers.
                if (notified && observerWantsSelfNotifications && observer != null) {
                    observer.onChange(observerWantsSelfNotifications, uri, ProcessContext.INSTANCE.getTargetNumber());
                }
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ObserverRegistry getInstance() {
            return ObserverRegistry.getInstance();
        }
    }

    /**
     * ObserverEntry is a non-static inner class, so each entry keeps a reference to the registry
     * that created it. Equality is object identity, which lets removal target one exact
     * registration.
     */
    public final class ObserverEntry {

        @Nullable
        public IContentObserver observer;
        @NotNull
        public String uri;

        public ObserverEntry() {
            uri = "";
        }

        @Nullable
        public final IContentObserver getObserver() {
            return this.observer;
        }

        public final void setObserver(@Nullable IContentObserver observer) {
            this.observer = observer;
        }

        public final void setUri(@NotNull String uri) {
            this.uri = uri;
        }

        @NotNull
        public final String getUri() {
            return this.uri;
        }
    }

}
