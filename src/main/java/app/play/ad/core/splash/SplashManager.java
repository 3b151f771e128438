package app.play.ad.core.splash;

import app.play.main.helper.ad.AdLoaderManager;

/**
 * What the splash screen's ad keeps while it shows.
 */
public class SplashManager {

    private static final SplashManager INSTANCE = new SplashManager();

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the splash's ad space when the splash goes.
     */
    public void release() {
        AdLoaderManager.getInstance().release();
    }
}
