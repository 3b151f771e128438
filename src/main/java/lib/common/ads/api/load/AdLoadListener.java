package lib.common.ads.api.load;

/**
 * Told once whether the asked ad loaded.
 */
public interface AdLoadListener {

    void onLoaded();

    void onFailed();
}
