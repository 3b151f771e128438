package app.core.lib.settings.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * One page of the catalogue's games, optionally those whose name holds a keyword.
 */
public class GameListRequest extends BaseRequest<ArrayDataBean<GameInfoAndTagBean>> {

    public GameListRequest() {
        super("game/list");
    }

    public GameListRequest setKeyword(String keyword) {
        put("keyword", keyword);
        return this;
    }

    public GameListRequest setPage(int page) {
        put("page", page);
        return this;
    }
}
