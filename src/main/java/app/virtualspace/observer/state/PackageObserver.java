package app.virtualspace.observer.state;

/**
 * Hears of apps installed on or removed from the device.
 */
public interface PackageObserver {
    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);
}
