/*
 * Groups the discover tab's ranking lists into one bean per ranking source. Each static builder
 * makes a container with a localized title and a source index. It then wraps each non-empty game
 * or app list in a GameDiscoverRankItemBean and adds it to the inherited gameDiscoverRankItemBeans
 * list. The four JSON-mapped lists carry parsed response data, and fastjson leaves the fields
 * marked serialize = false out when it writes the bean.
 */
package com.dalbera.android.bean.game.discover;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.android.R;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现Tab下的下载排行榜
 * <p>
 * 排行榜Bean
 */
public class GameDiscoverRankBean extends GameDiscoverItemBean {

    @JSONField(name = "googleAppList")
    public List<GameInfoAndTagBean> googleAppList;
    @JSONField(name = "googleGameList")
    public List<GameInfoAndTagBean> googleGameList;
    @JSONField(serialize = false)
    public String mTitle;
    @JSONField(name = "pmAppList")
    public List<GameInfoAndTagBean> pmAppList;
    @JSONField(name = "pmGameList")
    public List<GameInfoAndTagBean> pmGameList;
    /**
     * Ranking source set by the builders: TYPE_PLAYMODS_RANKING or TYPE_GOOGLE_PLAY_RANKING.
     */
    @JSONField(serialize = false)
    public int mTypeIndex;
    /**
     * Item beans set this to TYPE_RANK_GAME or TYPE_RANK_APP; the builders here leave it at 0 on
     * the container.
     */
    @JSONField(serialize = false)
    public int mGameOrAppIndex;

    public static final int TYPE_PLAYMODS_RANKING = 0;
    public static final int TYPE_GOOGLE_PLAY_RANKING = 1;

    /**
     * Shares the values 0 and 1 with the source constants above but is stored in mGameOrAppIndex,
     * not mTypeIndex.
     */
    public static final int TYPE_RANK_GAME = 0;
    public static final int TYPE_RANK_APP = 1;

    public static GameDiscoverRankBean buildGoogleBean(List<GameInfoAndTagBean> gameList, List<GameInfoAndTagBean> appList) {
        GameDiscoverRankBean bean = new GameDiscoverRankBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_google_play);
        bean.mTypeIndex = TYPE_GOOGLE_PLAY_RANKING;
        bean.gameDiscoverRankItemBeans = new ArrayList<>();
        // Null or empty inputs are skipped and games go in before apps. With both lists non-empty,
        // index 0 is games and index 1 is apps; with neither, the list stays empty but not null.
        if (gameList != null && gameList.size() > 0) {
            GameDiscoverRankItemBean gameDiscoverRankItemBean = GameDiscoverRankItemBean.buildGoogleGame(gameList);
            bean.gameDiscoverRankItemBeans.add(gameDiscoverRankItemBean);
        }
        if (appList != null && appList.size() > 0) {
            GameDiscoverRankItemBean gameDiscoverRankItemBean = GameDiscoverRankItemBean.buildGoogleApp(appList);
            bean.gameDiscoverRankItemBeans.add(gameDiscoverRankItemBean);
        }
        return bean;
    }

    public static GameDiscoverRankBean buildPmBean(List<GameInfoAndTagBean> gameList, List<GameInfoAndTagBean> appList) {
        GameDiscoverRankBean bean = new GameDiscoverRankBean();
        bean.mTitle = LibApplication.instance.getString(R.string.playmods_text_ranking_playmods);
        bean.mTypeIndex = TYPE_PLAYMODS_RANKING;
        bean.gameDiscoverRankItemBeans = new ArrayList<>();
        if (gameList != null && gameList.size() > 0) {
            GameDiscoverRankItemBean gameDiscoverRankItemBean = GameDiscoverRankItemBean.buildPmTrendingGame(gameList);
            bean.gameDiscoverRankItemBeans.add(gameDiscoverRankItemBean);
        }
        if (appList != null && appList.size() > 0) {
            GameDiscoverRankItemBean gameDiscoverRankItemBean = GameDiscoverRankItemBean.buildPmTrendingApp(appList);
            bean.gameDiscoverRankItemBeans.add(gameDiscoverRankItemBean);
        }
        return bean;
    }

}
