package com.dalbera.lib.bean.game;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

/**
 * A list entry: the game, its pre-registration (for games not out yet) and its place in a ranking.
 */
public class GameInfoAndTagBean extends BaseBean {

    @JSONField(name = "game")
    public GameInfo game;

    @JSONField(name = "bespeakInfo")
    public BespeakGameItem bespeakInfo;

    /**
     * Place in a ranking, from 0.
     */
    @JSONField(name = "index")
    public int index;

    public GameInfo getGame() {
        return game;
    }
}
