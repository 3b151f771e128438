package app.home.fragment;

import app.client.android.contract.home.HomeNewContract;
import app.client.android.helper.navigation.AppNavigator;
import app.game.holder.GameItemHorizontalHolder;
import app.client.android.holder.home.HomeArticleHolder;
import app.client.android.holder.home.HomeButtonHolder;
import app.client.android.holder.home.HomeCarouselHolder;
import app.client.android.holder.home.HomeCoverHolder;
import app.client.android.holder.home.HomeHorizontalHolder;
import app.client.android.holder.home.HomeInfoHolder;
import app.client.android.holder.home.HomeRecommendTitleHolder;
import app.client.android.holder.home.HomeSingleHolder;
import app.client.android.holder.home.HomeTopicHolder;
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

/**
 * Home screen built from bundled asset JSON files and fixed lists; every section is a holder bound
 * once in onViewCreated.
 */
public class HomeNewFragment extends BaseMvpFragment<HomeNewPresenter, FragmentHomeNewBinding> implements HomeNewContract
{
    /**
     * Starts this fragment through ActivityLauncher, passing an empty string as its last argument.
     */
    public static void launch(Context context) {
        ActivityLauncher.startFragment(context, HomeNewFragment.class, "");
    }
    
    
	/**
	 * Static accessor for the fragment's activity, used by the game row click listener below.
	 */
	public static Activity getActivity(HomeNewFragment fragment) {
		return fragment.activity;
	}

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // Each holder wraps one fixed section of the layout, so it gets a null second argument and
        // is bound at position 0.
        HomeCarouselHolder carousel = new HomeCarouselHolder(binding.carouselLayout, null);
        // Assets are read through the application instance on the main thread every time the view
        // is created.
        HomeItemBean carouselList = HomeItemBean.buildHomeImageCarouselList(NameUtils.loadAssetList(DalberaApplication.instance, "home-banner.json", AdBean.class));
        carousel.setEntityData(carouselList, 0);
        HomeButtonHolder btn4 = new HomeButtonHolder(binding.buttonLayout, null);
        HomeItemBean btnAds = HomeItemBean.buildHome4BtnList(NameUtils.loadAssetList(DalberaApplication.instance, "home-icon-btn.json", AdBean.class));
        btn4.setEntityData(btnAds, 0);
        HomeInfoHolder info8 = new HomeInfoHolder(binding.infoLayout, null);
        // game_list.json is read separately for three sections, and game_detail.json for three
        // more.
        HomeItemBean gameAndTag = HomeItemBean.buildHome8Info(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        info8.setEntityData(gameAndTag, 0);
        HomeArticleHolder articles = new HomeArticleHolder(binding.articleLayout1, null);
        // Article, and later topic, sections come from fixed lists built in HomeItemBean, not from
        // assets.
        HomeItemBean adList = HomeItemBean.buildHomeArticleList1();
        articles.setEntityData(adList, 0);
        HomeCoverHolder horizontal = new HomeCoverHolder(binding.coverLayout, null);
        HomeItemBean twoRowsGame = HomeItemBean.buildHomeHorizontalCoverList(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        horizontal.setEntityData(twoRowsGame, 0);
        HomeArticleHolder articles2 = new HomeArticleHolder(binding.articleLayout2, null);
        HomeItemBean adList2 = HomeItemBean.buildHomeArticleList2();
        articles2.setEntityData(adList2, 0);
        HomeSingleHolder single = new HomeSingleHolder(binding.singleLayout, null);
        GameInfoAndTagBean singleGame = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        single.setEntityData(HomeItemBean.buildSingle(singleGame), 0);
        HomeHorizontalHolder horizontal2 = new HomeHorizontalHolder(binding.horizontalLayout, null);
        HomeItemBean horizontalGame = HomeItemBean.buildHomeHorizontalList(NameUtils.loadAssetList(DalberaApplication.instance, "game_list.json", GameInfoAndTagBean.class));
        horizontal2.setEntityData(horizontalGame, 0);
        HomeArticleHolder articles3 = new HomeArticleHolder(binding.articleLayout3, null);
        HomeItemBean adList3 = HomeItemBean.buildHomeArticleList3();
        articles3.setEntityData(adList3, 0);
        HomeTopicHolder type5 = new HomeTopicHolder(binding.topicLayout, null);
        type5.setEntityData(HomeItemBean.buildHomeTopicList(), 0);
        HomeRecommendTitleHolder recommendTitle = new HomeRecommendTitleHolder(binding.recommendTitleLayout, null);
        GameInfoAndTagBean recommendGame = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        recommendTitle.setEntityData(HomeItemBean.buildRecommendTitle(recommendGame), 0);
        // Only this game row gets a click listener that opens a detail screen.
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(binding.gameItemLayout, null);
        GameInfoAndTagBean horizontalTag = NameUtils.loadAssetBean(DalberaApplication.instance, "game_detail.json", GameInfoAndTagBean.class);
        holder.setEntityData(horizontalTag, 0);
        holder.setOnItemClickListener(new OnItemClickListener<GameInfoAndTagBean>() {
            @Override
            public void onItemClick(View view, int position, GameInfoAndTagBean bean) {
                // The game id is passed on as a string; bean.getGame() must not be null here.
                AppNavigator.startGameDetail(getActivity(HomeNewFragment.this), String.valueOf(bean.getGame().id));
            }
        });
    }

    @Override
    public String getPageName() {
        return "HomeNewFragment";
    }

}
