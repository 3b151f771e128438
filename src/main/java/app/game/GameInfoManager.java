package app.game;

import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.lib.listener.ListenerCallback;
import app.core.lib.listener.ListenerUtils;
import app.core.lib.manager.BaseManager;

/**
 * The games that wait for the user (counted on the "mine" page's badge beside the downloads), by
 * game id; each change is told to the listeners.
 */
public class GameInfoManager extends BaseManager<GameInfoManager.GameInfoListener> {

    public static final int STATUS_REMOVED = 0;
    public static final int STATUS_ADDED = 1;

    public interface GameInfoListener {
        void onGameInfoUpdated(GameInfoAndTagBean gameInfoAndTag, int status);
    }

    private static volatile GameInfoManager instance;

    private final Map<Integer, GameInfoAndTagBean> games = new LinkedHashMap<>();

    private GameInfoManager() {
    }

    public static GameInfoManager getInstance() {
        if (instance == null) {
            synchronized (GameInfoManager.class) {
                if (instance == null) {
                    instance = new GameInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the game (STATUS_ADDED) or removes it (any other status), then tells the listeners.
     */
    public void update(final GameInfoAndTagBean gameInfoAndTag, final int status) {
        synchronized (games) {
            if (status == STATUS_ADDED) {
                games.put(gameInfoAndTag.game.id, gameInfoAndTag);
            } else {
                games.remove(gameInfoAndTag.game.id);
            }
        }
        ListenerUtils.notifyListeners(listeners, new ListenerCallback<GameInfoListener>() {
            @Override
            public void onNotify(GameInfoListener listener) {
                listener.onGameInfoUpdated(gameInfoAndTag, status);
            }
        });
    }

    public int getCount() {
        synchronized (games) {
            return games.size();
        }
    }
}
