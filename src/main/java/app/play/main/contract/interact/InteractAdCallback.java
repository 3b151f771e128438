package app.play.main.contract.interact;

/**
 * The interactive ad page, as its presenter sees it.
 */
public interface InteractAdCallback {
}
