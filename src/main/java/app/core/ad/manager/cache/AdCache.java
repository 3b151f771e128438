package app.core.ad.manager.cache;

import android.text.TextUtils;

import com.dalbera.android.network.download.DownloadFileBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the games whose download already had its ad, so that a game's downloads show an ad
 * once until the next refresh.
 */
public class AdCache {

    private static volatile AdCache instance;
    private final Set<String> shownGames = new HashSet<>();

    private AdCache() {
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the games that had their ad, so each one's next download shows one again.
     */
    public synchronized void refresh() {
        shownGames.clear();
    }

    /**
     * True the first time it is asked for a game (the ad is then counted as due), false after,
     * until refresh.
     */
    public synchronized boolean needShowAd(DownloadFileBean fileBean) {
        String key = TextUtils.isEmpty(fileBean.packageName) ? String.valueOf(fileBean.gameId) : fileBean.packageName;
        return shownGames.add(key);
    }
}
