package app.virtualspace.view.check;

import app.virtualspace.model.callback.open.ExtAppCheckCallback;
import app.virtualspace.observer.state.PackageObserver;

/**
 * The extension-app check's screen. It answers its caller itself (proceed or cancel), hears of the
 * message dialogs it shows, and of apps added to or removed from the phone.
 */
public interface OpenCheckExtAppView extends ExtAppCheckCallback, PackageObserver {

    @Override
    void proceed();

    @Override
    void cancel();

    void loadData();

    void onDialogShown(String message);

    boolean isDialogShowing(String message);

    void onDialogDismissed(String message);

    /**
     * The check runs again when the screen comes back to the front, so an extension app installed
     * meanwhile needs nothing here.
     */
    @Override
    default void onPackageAdded(String packageName) {
    }

    @Override
    default void onPackageRemoved(String packageName) {
    }
}
