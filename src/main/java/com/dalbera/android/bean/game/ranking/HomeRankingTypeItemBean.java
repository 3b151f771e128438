/*
 * Describes one ranking type tab, PlayMods or Google Play, with its selected region, the region
 * choices, the first-level categories beneath it and the fragment showing it.
 */
package com.dalbera.android.bean.game.ranking;

import app.core.ui.fragment.home.ranking.item.HomeRankPagerNewItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: app上游戏排行榜-type
 */
public class HomeRankingTypeItemBean {

    public static final String TYPE_PLAYMODS = "PLAY_MODS";
    public static final String TYPE_GOOGLE = "GOOGLE";


    /**
     * 类型 "PLAY_MODS"==playmods排行榜 "GOOGLE"==GooglePlay排行榜
     */
    public String type;

    public String title;

    /**
     * 地区
     */
    public String areaCode = "";
    /**
     * 地区 对应名称
     */
    public String areaText = "";
    /**
     * 地区 列表
     */
    public List<HomeRankingAreaItemBean> areaList = new ArrayList<>();
    /**
     * 地区对应选中下标
     */
    public int areaIndex;

    /**
     * 一级目录
     */
    public List<HomeRankingCategoryItemBean> categoryList = new ArrayList<>();

    /**
     * 当前列表对应的排行榜
     */
    public HomeRankPagerNewItemFragment mHomeRankPagerNewItemFragment;

    /**
     * Calls equals on the constant, so a null type returns false instead of throwing.
     */
    public boolean isPlayMods() {
        return TYPE_PLAYMODS.equals(type);
    }

    /**
     * Returns the empty string by default until a region code is assigned.
     */
    public String getAreaCode() {
        return areaCode;
    }
}
