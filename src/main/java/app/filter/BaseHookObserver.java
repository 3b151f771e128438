package app.filter;

/**
 * A rule of the component blocklist: says whether the components of a package are kept from the
 * apps of the space.
 */
public interface BaseHookObserver {

    boolean isBlack(String packageName);
}
