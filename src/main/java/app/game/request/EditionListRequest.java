package app.game.request;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

/**
 * One page of a game's editions; with the session's token the server tells the user's
 * pre-registrations.
 */
public class EditionListRequest extends BaseRequest<ArrayDataBean<GameInfoAndTagBean>> {

    public EditionListRequest(int gameId, int page) {
        super("game/editions");
        put("gameId", gameId);
        put("page", page);
        put("token", UserSession.getInstance().getUserToken());
    }
}
