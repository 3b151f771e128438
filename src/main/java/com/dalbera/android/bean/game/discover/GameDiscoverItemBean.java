package com.dalbera.android.bean.game.discover;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.donate.OrderDonateBean;
import com.dalbera.android.bean.game.topic.CompilationsItem;
import com.dalbera.lib.article.bean.ArticleItemBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

/**
 * One section of the home and discover feeds: a titled row whose view type tells which of its
 * lists it shows (games, a game to download, articles, compilations, icon buttons, images, ranks).
 */
public class GameDiscoverItemBean extends BaseBean {

    @JSONField(name = "name")
    public String name;

    /**
     * What a tap on the section's title opens (an AdType name), with objValue as its target.
     */
    @JSONField(name = "type")
    public String type;

    @JSONField(name = "objValue")
    public String objValue;

    @JSONField(name = "gameList")
    public List<GameInfoAndTagBean> gameInfoAndTagBeanList;

    @JSONField(name = "downloadGameList")
    public List<GameInfoAndTagBean> downloadGameList;

    @JSONField(name = "gameSingle")
    public GameInfoAndTagBean gameSingleBean;

    @JSONField(name = "articleList")
    public List<ArticleItemBean> articleList;

    @JSONField(name = "compilationsList")
    public List<CompilationsItem> compilationsList;

    @JSONField(name = "btnList")
    public List<AdBean> home4btnList;

    @JSONField(name = "imageList")
    public List<AdBean> homeImageCarouselList;

    @JSONField(name = "orderList")
    public List<OrderDonateBean> orderPropagandaList;

    @JSONField(name = "rankList")
    public List<GameDiscoverRankItemBean> gameDiscoverRankItemBeans;
}
