package com.dalbera.android.bean.game;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Which tabs the game's detail page has: each value is the tab's place given by the server, or -1
 * when the game has no such tab.
 */
public class GameDetailTabBean {

    @JSONField(name = "details")
    public int details = -1;

    @JSONField(name = "mod")
    public int mod = -1;

    @JSONField(name = "tool")
    public int tool = -1;

    @JSONField(name = "edition")
    public int edition = -1;

    @JSONField(name = "comment")
    public int comment = -1;
}
