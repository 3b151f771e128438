package app.core.lib.data.cache;

import app.core.lib.network.request.BaseRequest;

/**
 * Asks the server to refresh the caches it keeps for this install.
 */
public class CacheManager extends BaseRequest<Object> {

    private CacheManager() {
        super("cache");
    }

    public static CacheManager create() {
        return new CacheManager();
    }
}
