package app.platform.main.network.request.game.mini;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.bean.ArrayDataBean;

/**
 * The mini games that carry a tag, named by its code.
 */
public class GameSearchRequest extends BaseRequest<ArrayDataBean<MiniGameBean>> {

    public GameSearchRequest() {
        super("minigame/search");
    }

    public GameSearchRequest setCode(String code) {
        put("code", code);
        return this;
    }
}
