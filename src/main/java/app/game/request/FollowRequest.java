package app.game.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

/**
 * Follows (or unfollows) a game for the signed-in user; the answer is the new follow state.
 */
public class FollowRequest extends BaseRequest<Boolean> {

    public FollowRequest(int gameId, boolean follow) {
        super("follow");
        put("gameId", gameId);
        put("follow", follow);
        put("token", UserSession.getInstance().getUserToken());
    }
}
