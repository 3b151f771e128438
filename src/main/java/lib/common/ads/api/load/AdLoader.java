package lib.common.ads.api.load;

import android.app.Activity;
import android.os.Handler;

/**
 * Loads one full-screen ad of an ad unit and keeps it for the activity it is attached to.
 */
public interface AdLoader {

    /**
     * Starts loading; the callback is told on the handler's thread.
     */
    void load(Activity activity, Handler handler, String adId, AdLoadCallback callback);

    /**
     * Keeps the loaded ad ready for showing until the activity is destroyed.
     */
    void attach(Activity activity);
}
