/*
 * Issues paged game-and-tag list requests and wraps the caller's callback to keep the latest
 * first-page response, readable through getLastResponse. Page 1 clears that response before
 * sending and on failure, and stores it on success; other pages pass through without touching it.
 * Cached results are forwarded to the caller but never stored.
 */
package app.config;

import app.core.lib.network.callback.DataCallback;
import app.core.lib.settings.request.GameListRequest;

import android.content.Context;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

public class GameListManager {

    private static final String CONFIG_KEY = "config";
    private static volatile GameListManager instance;
    /**
     * Holds only a page-1 success; null while a first-page request is pending or after it failed.
     */
    private EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> lastResponse;

    private GameListManager() {
    }

    public static GameListManager getInstance() {
        if (instance == null) {
            synchronized (GameListManager.class) {
                if (instance == null) {
                    instance = new GameListManager();
                }
            }
        }
        return instance;
    }

    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> getLastResponse() {
        return lastResponse;
    }

    /**
     * 请求游戏列表和标签列表数据
     */
    public void requestGameList(Context context, int page, String keyword, DataCallback<ArrayDataBean<GameInfoAndTagBean>> callback) {

        // Clearing up front means that during a first-page reload getLastResponse returns null
        // rather than the previous list.
        if (page == 1) {
            // 清空最后一次的数据
            this.lastResponse = null;
        }

        GameListRequest request = new GameListRequest();
        request.setKeyword(keyword);
        request.setPage(page);
        request.setContext(context);
        // The caller's callback must be non-null; each event is forwarded to it unchanged after
        // the bookkeeping.
        request.setCallback(new DataCallback<ArrayDataBean<GameInfoAndTagBean>>() {
            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> value) {
                if (page == 1) {
                    // 清空最后一次的数据
                    lastResponse = null;
                }

                callback.onFailure(value);
            }

            @Override
            public void onCache(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> value) {
                callback.onCache(value);
            }

            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> value) {
                // For example page 1 stores the response, while a page 3 success is only
                // forwarded.
                if (page == 1) {
                    // 保存第一页的数据
                    lastResponse = value;
                }

                callback.onSuccess(value);
            }
        });
        request.execute();
    }
}
