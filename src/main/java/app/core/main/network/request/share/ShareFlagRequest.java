package app.core.main.network.request.share;

import app.core.lib.network.request.BaseRequest;
import app.data.model.ShareInfo;

/**
 * Fetches what to share before a game's download.
 */
public class ShareFlagRequest extends BaseRequest<ShareInfo> {

    public ShareFlagRequest() {
        super("share/flag");
    }

    public ShareFlagRequest setGameId(int gameId) {
        put("gameId", gameId);
        return this;
    }
}
