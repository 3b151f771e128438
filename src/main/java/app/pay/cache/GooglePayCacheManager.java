/*
 * Keeps payment results in a map keyed by order number, using google_pay.cache as the cache file
 * name for BaseCacheManager. init must run before the other methods so that cacheBean and its map
 * exist. Each adding or removing method calls save() once after changing the map.
 */
package app.pay.cache;

import app.core.lib.cache.BaseCacheManager;
import app.core.lib.utils.BaseHookObserver;

import com.dalbera.plugin.lib.pay.bean.PayResultBean;
import com.dalbera.plugin.lib.pay.cache.GooglePayCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GooglePayCacheManager extends BaseCacheManager<GooglePayCacheBean, BaseHookObserver> {

    private static volatile GooglePayCacheManager instance;

    /**
     * The null check and the creation both run under the class lock, so only one instance is made.
     * Every call takes the lock, even after the instance exists.
     */
    public static GooglePayCacheManager getInstance() {
        synchronized (GooglePayCacheManager.class) {
            if (instance == null) {
                instance = new GooglePayCacheManager();
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // Runs the base setup first. If that leaves cacheBean or its map null, empty ones are
        // created, so later methods can use cacheBean.cacheMap without null checks.
        super.init();
        if(cacheBean == null){
            cacheBean = new GooglePayCacheBean();
        }
        if(cacheBean.cacheMap == null){
            cacheBean.cacheMap = new HashMap<>();
        }
    }

    /**
     * Returns a new list of the map's values, so callers can change it without touching the cache.
     * The order follows the map's iteration order, not insertion order.
     */
    public List<PayResultBean> getPayResults(){
        List<PayResultBean> result = new ArrayList<>();
        result.addAll(cacheBean.cacheMap.values());
        return result;
    }

    /**
     * A result with an orderNo already present replaces the earlier one, so adding it twice keeps
     * one entry. save() runs once after the loop, even for an empty list.
     */
    public void addPayResults(List<PayResultBean> results){
        for(PayResultBean result : results){
            cacheBean.cacheMap.put(result.orderNo, result);
        }
        save();
    }


    public void removePayResult(String orderNo){
        cacheBean.cacheMap.remove(orderNo);
        save();
    }

    /**
     * Removal is by each result's orderNo, and orders that are not present are skipped silently.
     * The map is saved once at the end.
     */
    public void removePayResults(List<PayResultBean> results){
        for(PayResultBean result : results){
            cacheBean.cacheMap.remove(result.orderNo);
        }
        save();
    }

    @Override
    public String getFileName() {
        return "google_pay.cache";
    }
}
