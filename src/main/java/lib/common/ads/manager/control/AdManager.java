package lib.common.ads.manager.control;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalbera.ad.audience.AudienceApp;
import com.dalbera.android.network.download.DownloadFileBean;

import app.log.AppLog;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.info.AdInfo;
import lib.common.ads.manager.AdEntry;
import lib.common.ads.manager.callback.LoadListener;

/**
 * Finds which registered ad network serves a slot. Results are told on the main thread, where
 * the ad is then shown.
 */
public class AdManager {

    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();
    private Handler handler;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Tells the listener the first ready network whose settings switch the slot on with an ad
     * unit, or onFailed when there is none.
     */
    public void load(final AdSlot type, AdConfigType configType, final LoadListener listener) {
        AppLog.log(TAG, "load", type, configType);
        final AdEntry entry = findEntry(type);
        Runnable result = new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onFailed();
                } else {
                    listener.onLoaded(entry.app.findAdInfo(type), entry);
                }
            }
        };
        if (handler == null || Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            handler.post(result);
        }
    }

    /**
     * A download can start without an ad when it need not show one, or when no network serves
     * the download slot.
     */
    public boolean isDownloadReady(DownloadFileBean item) {
        return item != null && (!item.mustShowAd || findEntry(AdSlot.APK_DOWN) == null);
    }

    private AdEntry findEntry(AdSlot type) {
        AudienceApp app = AudienceApp.instance;
        if (app == null || type == null) {
            return null;
        }
        for (AdEntry entry : app.getAds()) {
            if (entry.app == null || !entry.app.isReady()) {
                continue;
            }
            AdInfo info = entry.app.findAdInfo(type);
            if (info != null && info.isEnabled() && !TextUtils.isEmpty(info.adUnitId)) {
                return entry;
            }
        }
        return null;
    }
}
