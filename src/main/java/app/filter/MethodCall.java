package app.filter;

/**
 * A call put off until the space's package service is ready (see FileProvider2).
 */
public interface MethodCall {
    void call();
}
