package app.config;

import app.core.lib.cache.BaseCacheManager;
import app.core.lib.settings.listener.ModsCacheListener;

import com.dalbera.lib.settings.bean.GameModsCacheBean;

import java.util.ArrayList;

public class ModsCacheManager extends BaseCacheManager<GameModsCacheBean, ModsCacheListener> {

    /**
     * After the base defaults run, both cache and modsTypeList are non-null, so callers can
     * iterate without null checks.
     */
    @Override
    public void ensureDefaults() {
        super.ensureDefaults();

        if (this.cache == null) {
            this.cache = new GameModsCacheBean();
        }
        if (this.cache.modsTypeList == null) {
            this.cache.modsTypeList = new ArrayList<>();
        }
    }

    @Override
    public String getCacheFileName() {
        return "gamebox.mods.inf";
    }
}
