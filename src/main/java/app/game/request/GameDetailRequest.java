package app.game.request;

import com.dalbera.android.bean.game.GameDetailBean;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

/**
 * A game's detail page; with the session's token the server tells the user's follow and
 * pre-registration state.
 */
public class GameDetailRequest extends BaseRequest<GameDetailBean> {

    public GameDetailRequest(int gameId) {
        super("game/detail");
        put("gameId", gameId);
        put("token", UserSession.getInstance().getUserToken());
    }
}
