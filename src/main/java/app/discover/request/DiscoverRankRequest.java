package app.discover.request;

import app.core.lib.network.request.BaseRequest;

import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;

/**
 * The rankings of the discover tab: PlayMods' and Google Play's games and apps, in one answer.
 */
public class DiscoverRankRequest extends BaseRequest<GameDiscoverRankBean> {

    public DiscoverRankRequest() {
        super("game/discover/rank");
    }
}
