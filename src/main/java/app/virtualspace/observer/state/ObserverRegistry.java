/*
 * One receiver, registered on the application context, fans each package broadcast out to a
 * copy-on-write list of observers. Registering adds an observer once and makes sure the receiver
 * exists. Unregistering only drops the observer; the receiver stays.
 */
package app.virtualspace.observer.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalbera.lib.app.LibApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the system's package added and removed broadcasts on to the registered observers; it
 * listens from the first registration on.
 */
public class ObserverRegistry {

    private static final ObserverRegistry instance = new ObserverRegistry();
    /**
     * Copy-on-write lets onReceive iterate while observers are added or removed.
     */
    private final List<PackageObserver> observers = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static ObserverRegistry getInstance() {
        return instance;
    }

    public void register(PackageObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        listen();
    }

    public void unregister(PackageObserver observer) {
        observers.remove(observer);
    }

    /**
     * Synchronized so that two first registrations create only one receiver. Without an
     * application instance nothing happens, and the next register tries again.
     */
    private synchronized void listen() {
        if (receiver != null || LibApplication.instance == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null) {
                    return;
                }
                String packageName = intent.getData().getSchemeSpecificPart();
                // Only two actions are in the filter, so anything that is not ADDED is treated as
                // a removal.
                boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
                for (PackageObserver observer : observers) {
                    if (added) {
                        observer.onPackageAdded(packageName);
                    } else {
                        observer.onPackageRemoved(packageName);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package URI whose scheme-specific part is the package name.
        // Without this scheme the filter would match none of them.
        filter.addDataScheme("package");
        LibApplication.instance.registerReceiver(receiver, filter);
    }
}
