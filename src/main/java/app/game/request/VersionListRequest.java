/*
 * Builds the request for one page of a game's versions by putting the game id and page number on
 * the game/versions call.
 */
package app.game.request;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.game.VersionInfo;

import app.core.lib.network.request.BaseRequest;

/**
 * One page of a game's versions, newest first.
 */
public class VersionListRequest extends BaseRequest<ArrayDataBean<VersionInfo>> {

    public VersionListRequest(String gameId, int page) {
        super("game/versions");
        put("gameId", gameId);
        put("page", page);
    }
}
