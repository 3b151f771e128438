package app.core.lib.settings.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.lib.settings.bean.GameBoxUpdateBean;

/**
 * Fetches the newest version of the app; no data when there is none.
 */
public class GameBoxUpdateRequest extends BaseRequest<GameBoxUpdateBean> {

    public GameBoxUpdateRequest() {
        super("app/update");
    }
}
