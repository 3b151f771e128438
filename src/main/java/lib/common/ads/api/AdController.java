package lib.common.ads.api;

/**
 * Shows one ad of a slot inside a page, following the page's life.
 */
public interface AdController {

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * Drops the ad when the page leaves before it is destroyed.
     */
    void release();
}
