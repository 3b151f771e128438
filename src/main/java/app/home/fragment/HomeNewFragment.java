/*
 * Builds a home page from bundled data when its view is created: each section holder is built on
 * its own layout from the binding and bound once with a HomeItemBean made from JSON assets or from
 * lists built inside HomeItemBean. Each bindData call passes position 0 because every holder
 * stands alone rather than sitting in an adapter. Only the single horizontal game item gets a
 * click listener, and that listener opens game details for its game id.
 */
package app.home.fragment;

import app.client.android.contract.home.HomeNewContract;
import app.core.main.utils.navigation.AppNavigator;
import app.game.holder.GameItemHorizontalHolder;
import app.home.holder.Btn4Holder;
import app.home.holder.CardArticleHolder;
import app.home.holder.GameInfo8Holder;
import app.home.holder.ImageCarouselHolder;
import app.home.holder.RecommendFirstHolder;
import app.home.holder.SingleItemHolder;
import app.home.holder.TopicCardHolder;
import app.client.android.presenter.home.HomeNewPresenter;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.launcher.ActivityLauncher;
import app.ui.base.listener.OnItemClickListener;
import app.util.NameUtils;
import ui.view.binding.FragmentHomeNewBinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.android.application.DalberaApplication;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.home.HomeItemBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;

public class HomeNewFragment extends BaseMvpFragment<HomeNewPresenter, FragmentHomeNewBinding> implements HomeNewContract
{
    /**
     * Starts this fragment through ActivityLauncher, passing an empty string as the third
     * argument.
     */
    public static void launch(Context context) {
        ActivityLauncher.startFragment(context, HomeNewFragment.class, "");
    }
    
    
	/**
	 * Static accessor the anonymous listener below uses to reach the fragment's activity.
	 */
	public static Activity getActivity(HomeNewFragment fragment) {
		return fragment.activity;
	}

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // Every holder here gets null as its second constructor argument.
        ImageCarouselHolder carousel = new ImageCarouselHolder(binding.carouselLayout, null);
        // Carousel data is the home-banner.json asset parsed as a list of AdBean.
        HomeItemBean carouselList = HomeItemBean.buildHomeImageCarouselList(NameUtils.loadAssetList(DalberaApplication.instance, "home-banner.json", AdBean.class));
        carousel.bindData(carouselList, 0);
        Btn4Holder btn4 = new Btn4Holder(binding.buttonLayout, null);
        HomeItemBean btnAds = HomeItemBean.buildHome4BtnList(NameUtils.loadAssetList(DalberaApplication.instance, "home-icon-btn.json", AdBean.class));
        btn4.bindData(btnAds, 0);
        GameInfo8Holder info8 = new GameInfo8Holder(binding.infoLayout, null);
        // game_list.json is loaded three times, once for each section that uses it, and each
        // section builds a different HomeItemBean shape from it.
        HomeItemBean gameAndTag = HomeItemBean.buildHome8Info(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        info8.bindData(gameAndTag, 0);
        CardArticleHolder articles = new CardArticleHolder(binding.articleLayout1, null);
        HomeItemBean adList = HomeItemBean.buildHomeArticleList1();
        articles.bindData(adList, 0);
        // The same holder type as the info section, bound to the cover layout with the horizontal
        // cover shape.
        GameInfo8Holder horizontal = new GameInfo8Holder(binding.coverLayout, null);
        HomeItemBean twoRowsGame = HomeItemBean.buildHomeHorizontalCoverList(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        horizontal.bindData(twoRowsGame, 0);
        CardArticleHolder articles2 = new CardArticleHolder(binding.articleLayout2, null);
        HomeItemBean adList2 = HomeItemBean.buildHomeArticleList2();
        articles2.bindData(adList2, 0);
        SingleItemHolder single = new SingleItemHolder(binding.singleLayout, null);
        // game_detail.json is loaded separately for the single item, the recommend title and the
        // game item below.
        GameInfoAndTagBean singleGame = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        single.bindData(HomeItemBean.buildSingle(singleGame), 0);
        GameInfo8Holder horizontal2 = new GameInfo8Holder(binding.horizontalLayout, null);
        HomeItemBean horizontalGame = HomeItemBean.buildHomeHorizontalList(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        horizontal2.bindData(horizontalGame, 0);
        CardArticleHolder articles3 = new CardArticleHolder(binding.articleLayout3, null);
        HomeItemBean adList3 = HomeItemBean.buildHomeArticleList3();
        articles3.bindData(adList3, 0);
        TopicCardHolder type5 = new TopicCardHolder(binding.topicLayout, null);
        type5.bindData(HomeItemBean.buildHomeTopicList(), 0);
        RecommendFirstHolder recommendTitle = new RecommendFirstHolder(binding.recommendTitleLayout, null);
        GameInfoAndTagBean recommendGame = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        recommendTitle.bindData(HomeItemBean.buildRecommendTitle(recommendGame), 0);
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(binding.gameItemLayout, null);
        GameInfoAndTagBean horizontalTag = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        holder.bindData(horizontalTag, 0);
        // The click opens game details, passing the game's numeric id as a string.
        holder.setOnItemClickListener(new OnItemClickListener<GameInfoAndTagBean>() {
            @Override
            public void onItemClick(View view, int position, GameInfoAndTagBean bean) {
                AppNavigator.openGameDetail(getActivity(HomeNewFragment.this), String.valueOf(bean.getGame().id));
            }
        });
    }

    @Override
    public String getPageName() {
        return "HomeNewFragment";
    }

}
