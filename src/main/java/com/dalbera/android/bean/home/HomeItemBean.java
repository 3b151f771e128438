/*
 * Builds the rows of the home feed. Each static factory makes a new HomeItemBean and fills the
 * content field its row needs, using fields inherited from GameDiscoverItemBean. It then tags the
 * row with one of the view type codes declared here through setViewType. Some rows take data from
 * the caller, while the collection and article rows read bundled JSON lists through
 * NameUtils.loadAssetList.
 */
package com.dalbera.android.bean.home;

import app.util.NameUtils;

import com.dalbera.android.R;
import com.dalbera.android.application.DalberaApplication;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.ad.AdType;
import com.dalbera.android.bean.donate.OrderDonateBean;
import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.android.bean.game.topic.CompilationsItem;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.article.bean.ArticleItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

import java.util.List;

/**
 * 首页数据bean
 * <p>
 * 游戏列表数据子项
 */
public class HomeItemBean extends GameDiscoverItemBean {

    /**
     * TYPE_COMPILATIONS_LIST 游戏合集数据
     */
    public static final int TYPE_COMPILATIONS_LIST = 1000;

    /**
     * 赞助排行榜
     */
    public static final int TYPE_DONATION_RANKING = 1002;

    /**
     * 构建一个游戏合集列表数据
     */
    public static HomeItemBean buildHomeTopicList() {
        HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.name = "Collection";

        // The collections are loaded from topic_list.json as CompilationsItem objects on every
        // call rather than passed in.
        List<CompilationsItem> compilationsItemList = NameUtils.loadAssetList(DalberaApplication.context, "topic_list.json", CompilationsItem.class);
        homeItemBean.compilationsList = compilationsItemList;
        homeItemBean.setViewType(TYPE_COMPILATIONS_LIST);
        return homeItemBean;
    }

    /**
     * TYPE_HOME_BANNER play mod编辑 首页轮播图
     */
    public static final int TYPE_HOME_BANNER = 101;
    /**
     * TYPE_4BTN_LIST play mod编辑 button display
     */
    public static final int TYPE_4BTN_LIST = 2;
    /**
     * TYPE_HOME8_LIST play mod编辑 热门游戏区域 8个game display
     */
    public static final int TYPE_HOME8_LIST = 3;
    /**
     * TYPE_GAME_COVER_LIST 游戏封面图
     */
    public static final int TYPE_GAME_COVER_LIST = 4;
    /**
     * play mod编辑 首页游戏区域 横滑条目
     */
    public static final int TYPE_GAME_LIST = 5;
    /**
     * TYPE_ARTICLE_LIST 文章列表区域显示
     */
    public static final int TYPE_ARTICLE_LIST = 6;

    /**
     * 游戏预约列表
     */
    public static final int TYPE_BESPEAK_GAME_LIST = 102;

    /**
     * TYPE_GAME_SINGLE 单个游戏条目
     */
    public static final int TYPE_GAME_SINGLE = 7;


    /**
     * TYPE_IMAGE_CAROUSE 图片轮播图
     */
    public static final int TYPE_IMAGE_CAROUSE = 8;
    /**
     * TYPE_RECOMMEND_TITLE 推荐 标题
     */
    public static final int TYPE_RECOMMEND_TITLE = 9;

    /**
     * Stores the ad list as given and tags the row TYPE_4BTN_LIST (2); the list is not checked for
     * size or null.
     */
    public static HomeItemBean buildHome4BtnList(List<AdBean> adBeans) {
        HomeItemBean bean = new HomeItemBean();
        bean.home4btnList = adBeans;
        bean.setViewType(TYPE_4BTN_LIST);
        return bean;
    }

    /**
     * Editors' choice row with a fixed English title, shown as TYPE_HOME8_LIST (3).
     */
    public static HomeItemBean buildHome8Info(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        HomeItemBean bean = new HomeItemBean();
        bean.setViewType(TYPE_HOME8_LIST);
        bean.name = "Editors’ Choice games";
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }

    public static HomeItemBean buildHomeHorizontalCoverList(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        HomeItemBean bean = new HomeItemBean();
        bean.setViewType(TYPE_GAME_COVER_LIST);

        bean.name = "Recommended for you";

        // One list object backs both downloadGameList and gameInfoAndTagBeanList, so a change made
        // through either field is seen through the other.
        bean.downloadGameList = gameInfoAndTagBeanList;

        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;

        return bean;
    }

    public static HomeItemBean buildHomeHorizontalList(List<GameInfoAndTagBean> gameInfoAndTagBeanList) {
        HomeItemBean bean = new HomeItemBean();
        // Reuses TYPE_HOME8_LIST, so this row has the same view type as buildHome8Info and differs
        // only in its title.
        bean.setViewType(TYPE_HOME8_LIST);
        bean.name = "Popular games in Last 24 Hours";
        bean.gameInfoAndTagBeanList = gameInfoAndTagBeanList;
        return bean;
    }

    public static HomeItemBean buildHomeArticleList1() {
        HomeItemBean bean = new HomeItemBean();
        bean.name = "Article";
        // Each article builder calls loadAssetList for article_list.json itself. For example, with
        // five articles read, this row keeps one, buildHomeArticleList2 keeps two and
        // buildHomeArticleList3 keeps all five.
        bean.articleList = NameUtils.loadAssetList(DalberaApplication.context, "article_list.json", ArticleItemBean.class);
        // Keeps only the first article, if any was read. The result is a view backed by the full
        // list.
        bean.articleList = bean.articleList.subList(0, Math.min(1, bean.articleList.size()));
        // All three article rows share TYPE_ARTICLE_LIST (6) and differ only in name and in how
        // many articles they keep.
        bean.setViewType(TYPE_ARTICLE_LIST);
        return bean;
    }

    public static HomeItemBean buildHomeArticleList2() {
        HomeItemBean bean = new HomeItemBean();
        bean.name = "Article 2";
        bean.articleList = NameUtils.loadAssetList(DalberaApplication.context, "article_list.json", ArticleItemBean.class);
        // Keeps the first two articles, or fewer if fewer were read.
        bean.articleList = bean.articleList.subList(0, Math.min(2, bean.articleList.size()));
        bean.setViewType(TYPE_ARTICLE_LIST);
        return bean;
    }

    public static HomeItemBean buildHomeArticleList3() {
        HomeItemBean bean = new HomeItemBean();
        bean.name = "Article 33333";
        bean.articleList = NameUtils.loadAssetList(DalberaApplication.context, "article_list.json", ArticleItemBean.class);
        bean.setViewType(TYPE_ARTICLE_LIST);
        return bean;
    }

    public static HomeItemBean buildHomeImageCarouselList(List<AdBean> adBeans) {
        HomeItemBean bean = new HomeItemBean();
        // Carousel ads are stored as given under view type TYPE_IMAGE_CAROUSE (8).
        bean.homeImageCarouselList = adBeans;
        bean.setViewType(TYPE_IMAGE_CAROUSE);
        return bean;
    }

    //recommend title
    public static HomeItemBean buildRecommendTitle(GameInfoAndTagBean bean) {
        HomeItemBean homeItemBean = new HomeItemBean();
        homeItemBean.name = LibApplication.instance.getString(R.string.playmods_text_game_search_recommend_title);
        // Tags the row as an area using the enum constant's name and sets a fixed objValue key;
        // the game passed in is kept as gameSingleBean.
        homeItemBean.type = AdType.area.name();
        homeItemBean.objValue = "home-unlimited-streaming";
        homeItemBean.setViewType(TYPE_RECOMMEND_TITLE);
        homeItemBean.gameSingleBean = bean;
        return homeItemBean;
    }

    public static HomeItemBean buildSingle(GameDiscoverItemBean gameDiscoverItemBean) {
        HomeItemBean itemBean = new HomeItemBean();
        itemBean.setViewType(TYPE_GAME_SINGLE);
        itemBean.name = gameDiscoverItemBean.name;
        // Takes only the first downloaded game, so the source bean must have a non-null, non-empty
        // downloadGameList or get(0) throws.
        itemBean.gameSingleBean = gameDiscoverItemBean.downloadGameList.get(0);
        return itemBean;
    }

    /**
     * Unlike the overload above, this leaves name unset, so the row carries only the game.
     */
    public static HomeItemBean buildSingle(GameInfoAndTagBean gameInfoAndTagBean) {
        HomeItemBean itemBean = new HomeItemBean();
        itemBean.setViewType(TYPE_GAME_SINGLE);
        itemBean.gameSingleBean = gameInfoAndTagBean;
        return itemBean;
    }

    /**
     * View type 22 for the order donation promotion row built below.
     */
    public static final int TYPE_ORDER_PROPAGANDA = 22;
    /**
     * 订单赞助宣传列表
     */
    public static HomeItemBean buildHomeOrderPropagandaList(List<OrderDonateBean> donateBeans) {
        HomeItemBean bean = new HomeItemBean();
        // The donation list is stored by reference and not checked.
        bean.orderPropagandaList = donateBeans;
        bean.setViewType(TYPE_ORDER_PROPAGANDA);
        return bean;
    }
}
