package app.mods.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * One page of the mods recommended beside a game (named by its package).
 */
public class RecommendModsRequest extends BaseRequest<ArrayDataBean<GameInfoAndTagBean>> {

    public RecommendModsRequest() {
        super("mods/recommend");
    }

    public RecommendModsRequest setPackageName(String packageName) {
        put("packageName", packageName);
        return this;
    }

    public RecommendModsRequest setPage(int page) {
        put("page", page);
        return this;
    }
}
