package core.base.app.listener;

/**
 * Told when the page that holds it goes away, to let go of what it holds.
 */
public interface LifecycleListener {

    void onDestroy();
}
