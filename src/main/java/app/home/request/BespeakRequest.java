package app.home.request;

import app.core.lib.network.request.BaseRequest;
import app.core.user.account.session.UserSession;

/**
 * Pre-registers the signed-in user for a game not out yet, or (cancel) takes that back; the
 * server knows the user by the session's token.
 */
public class BespeakRequest extends BaseRequest<Boolean> {

    public BespeakRequest(int gameId, boolean cancel) {
        super(cancel ? "bespeak/cancel" : "bespeak");
        put("gameId", gameId);
        put("token", UserSession.getInstance().getUserToken());
    }
}
