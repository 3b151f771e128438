/*
 * Builds the rows of a ranking container, one for each source and kind. Each factory sets the same
 * five fields: the source title, a localized row name, mTypeIndex, mGameOrAppIndex and the given
 * list. The list is not checked for null or empty here; GameDiscoverRankBean calls these only with
 * non-empty lists.
 */
package com.dalbera.android.bean.game.discover;

import com.dalbera.android.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

/**
 * 游戏排行榜数据子项bean
 */
public class GameDiscoverRankItemBean extends GameDiscoverRankBean {

    /**
     * Google Play app row: mTypeIndex is TYPE_GOOGLE_PLAY_RANKING (1) and mGameOrAppIndex is
     * TYPE_RANK_APP (1), while the game row below uses 1 and 0.
     */
    public static GameDiscoverRankItemBean buildGoogleApp(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        GameDiscoverRankItemBean bean = new GameDiscoverRankItemBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_google_play);
        bean.name = LibApplication.instance.getString(R.string.playmods_text_ranking_google_play_app);
        bean.mTypeIndex = TYPE_GOOGLE_PLAY_RANKING;
        bean.mGameOrAppIndex = TYPE_RANK_APP;
        // The caller's list reference is stored, so later changes to that list show up in this
        // row.
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }

    public static GameDiscoverRankItemBean buildGoogleGame(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        GameDiscoverRankItemBean bean = new GameDiscoverRankItemBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_google_play);
        bean.name = LibApplication.instance.getString(R.string.playmods_text_ranking_google_play_game);
        bean.mTypeIndex = TYPE_GOOGLE_PLAY_RANKING;
        bean.mGameOrAppIndex = TYPE_RANK_GAME;
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }

    /**
     * The PlayMods rows mirror the Google ones with TYPE_PLAYMODS_RANKING (0). For example,
     * buildPmTrendingGame yields indices 0 and 0, and buildPmTrendingApp yields 0 and 1.
     */
    public static GameDiscoverRankItemBean buildPmTrendingGame(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        GameDiscoverRankItemBean bean = new GameDiscoverRankItemBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_playmods);
        bean.name = LibApplication.instance.getString(R.string.playmods_text_ranking_playmods_game);
        bean.mTypeIndex = TYPE_PLAYMODS_RANKING;
        bean.mGameOrAppIndex = TYPE_RANK_GAME;
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }

    public static GameDiscoverRankItemBean buildPmTrendingApp(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        GameDiscoverRankItemBean bean = new GameDiscoverRankItemBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_playmods);
        bean.name = LibApplication.instance.getString(R.string.playmods_text_ranking_playmods_app);
        bean.mTypeIndex = TYPE_PLAYMODS_RANKING;
        bean.mGameOrAppIndex = TYPE_RANK_APP;
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }
}
