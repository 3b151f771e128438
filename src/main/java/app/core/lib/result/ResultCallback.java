package app.core.lib.result;

/**
 * Receives the result of a permission request.
 */
public interface ResultCallback {
}
