package app.platform.main.network.request.game.mini;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.bean.ArrayDataBean;

/**
 * One page of the mini games of a list, named by its code.
 */
public class GameListRequest extends BaseRequest<ArrayDataBean<MiniGameBean>> {

    public GameListRequest() {
        super("minigame/list");
    }

    public GameListRequest setCode(String code) {
        put("code", code);
        return this;
    }

    public GameListRequest setPage(int page) {
        put("page", page);
        return this;
    }
}
