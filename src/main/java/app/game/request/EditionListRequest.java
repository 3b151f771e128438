package app.game.request;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.network.request.BaseRequest;

/**
 * One page of a game's editions.
 */
public class EditionListRequest extends BaseRequest<ArrayDataBean<GameInfoAndTagBean>> {

    public EditionListRequest(int gameId, int page) {
        super("game/editions");
        put("gameId", gameId);
        put("page", page);
    }
}
