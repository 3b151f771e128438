/*
 * Holds one second-level sort tab of a ranking: its source, id, title, code and the fragment
 * listing it.
 */
package com.dalbera.android.bean.game.ranking;

import app.core.ui.fragment.home.ranking.item.GameRankItemNewFragment;

/**
 * Description: app上游戏排行榜-type-sort二级
 */
public class HomeRankingTypeSortItemBean {


    /**
     * Lowercase codes, distinct from the PLAY_MODS and GOOGLE strings used at the type level.
     */
    public static final String TYPE_PM = "pm";
    public static final String TYPE_GOOGLE = "google";

    /**
     * 排行榜类型
     */
    public String type;

    public int tabType;

    /**
     * 类型id
     */
    public String id;
    /**
     * 类型 对应名称
     */
    public String title;

    /**
     * 类型 对应 code
     */
    public String code;

    /**
     * 当前列表对应的排行榜
     */
    public GameRankItemNewFragment mGameRankItemNewFragment;


    public boolean isGoogle() {
        return TYPE_GOOGLE.equals(type);
    }
}
