package com.dalbera.android.bean.game.ranking;

/**
 * An area of a ranking type (HomeRankingTypeItemBean.areaList).
 */
public class HomeRankingAreaItemBean {
}
