package com.dalbera.lib.bean.game.bespeak;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Pre-registration state of a game that is not out yet.
 */
public class BespeakGameItem {

    /**
     * myStatus of a user who has not pre-registered.
     */
    public static final int STATUS_NONE = 1;

    /**
     * myStatus of a user who has pre-registered.
     */
    public static final int STATUS_BESPOKE = 2;

    @JSONField(name = "gameId")
    public int gameId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "bespeakNum")
    public int bespeakNum;

    @JSONField(name = "myStatus")
    public int myStatus = STATUS_NONE;
}
