package com.dalbera.android.bean.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

/**
 * A game's detail page: the game (with its pre-registration), the page's tabs, the link that shares
 * it and the ad shown on it, if any.
 */
public class GameDetailBean extends GameInfoAndTagBean {

    @JSONField(name = "tabs")
    public GameDetailTabBean tabs;

    @JSONField(name = "shareUrl")
    public String shareUrl;

    @JSONField(name = "adGameDetail")
    public AdBean adGameDetail;

    /**
     * A page without tab information has none of the tabs.
     */
    public GameDetailTabBean getTabs() {
        if (tabs == null) {
            tabs = new GameDetailTabBean();
        }
        return tabs;
    }
}
