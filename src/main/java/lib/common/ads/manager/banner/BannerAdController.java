package lib.common.ads.manager.banner;

import lib.common.ads.api.AdController;

/**
 * The banner ad of a page whose slot is a banner ad. It keeps no ad while the page is paused or
 * gone.
 */
public class BannerAdController implements AdController {

    private boolean paused;
    private boolean released;

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        released = true;
    }

    public boolean isShowing() {
        return !paused && !released;
    }
}
