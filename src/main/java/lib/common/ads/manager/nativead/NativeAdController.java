package lib.common.ads.manager.nativead;

import lib.common.ads.api.AdController;

/**
 * The native ad of a page whose slot is a native ad. It keeps no ad while the page is paused or
 * gone.
 */
public class NativeAdController implements AdController {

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
