package com.dalbera.android.bean.game.ranking;

import app.core.ui.fragment.home.ranking.item.HomeRankingGameNewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: app上游戏排行榜-type-area-category一级
 */
public class HomeRankingCategoryItemBean {
    /**
     * sort 列表
     */
    public List<HomeRankingTypeSortItemBean> sortTypeList = new ArrayList<>();

    /**
     * 当前列表对应的排行榜
     */
    public HomeRankingGameNewPagerFragment mHomeRankingGameNewPagerFragment;

}
