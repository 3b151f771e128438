package core.base.app.listener;

/**
 * Told when the signed-in user changes.
 */
public interface UserChangeListener {
}
