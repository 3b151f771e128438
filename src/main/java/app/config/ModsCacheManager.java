/*
 * Cache manager for game mods data, kept under its own file name. init runs the base setup first,
 * then guarantees a non-null bean and type list.
 */
package app.config;

import app.core.lib.cache.BaseCacheManager;
import app.core.lib.settings.listener.ModsCacheListener;

import com.dalbera.lib.settings.bean.GameModsCacheBean;

import java.util.ArrayList;

public class ModsCacheManager extends BaseCacheManager<GameModsCacheBean, ModsCacheListener> {

    @Override
    public void init() {
        super.init();

        // Whenever the base init leaves no bean, an empty one is created so later reads of
        // modsTypeList need no null checks.
        if (this.cacheBean == null) {
            this.cacheBean = new GameModsCacheBean();
        }
        if (this.cacheBean.modsTypeList == null) {
            this.cacheBean.modsTypeList = new ArrayList<>();
        }
    }

    @Override
    public String getFileName() {
        return "gamebox.mods.inf";
    }
}
