/*
 * Shows one game's detail screen. On a successful load it fills the cover, header and bottom bars,
 * then builds the pager tabs from the response's tab flags in a fixed order (detail, mod, tool,
 * edition, comment) and hands each page to the presenter. The fields set there (gameDetail, ready,
 * detailTabIndex, commentTabIndex) are read later by tab changes, menu actions and click handlers,
 * several of which return early before a load. Each click goes through a static listener whose
 * onClick wraps the call in a join point for AdManager's around-click advice. showAd,
 * onCommentClick and startRequestModsDetailActivity are routed the same way through
 * InterstitialAdManager or StatisticAspect, and their bodies live in static ...Invoked methods.
 */
package app.game.detail;

import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;
import core.platform.app.contract.game.detail.PagerContract;
import app.dialog.MainAdDialog;
import app.share.dialog.ShareImageDialog;
import app.share.dialog.ShareImageDialog2;
import core.platform.app.fragment.game.download.GameDownloadHelper;
import core.platform.app.fragment.video.VideoFragment;
import core.platform.app.manager.PayCooperationReporter;
import core.platform.app.presenter.game.detail.GameDetailPresenter;
import core.platform.feedback.fragment.game.report.ReportHelper;
import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.ui.fragment.PagedFragment;
import app.util.DialogManager;
import app.image.ImageLoader;
import app.listener.DialogClickListener;
import core.platform.lib.module.mod.GameModFragment;
import app.ui.presenter.BasePresenter;
import app.data.model.ShareInfo;
import app.data.callback.ShareActionCallback;
import app.ui.analytics.Analytics;
import app.core.lib.network.json.JsonParser;
import core.platform.video.player.VideoPlayerFragment;

import app.aspect.AdManager;
import app.aspect.InterstitialAdManager;
import app.aspect.StatisticAspect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import app.ui.holder.DetailPage;

import com.google.android.material.appbar.AppBarLayout;
import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.android.bean.ad.AdType;
import com.dalbera.android.bean.data.GameDetailData;
import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.android.bean.game.GameDetailTabBean;
import com.dalbera.lib.R;
import com.dalbera.lib.annotation.AdAction;
import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.annotation.StatisticMethod;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.VersionInfo;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;
import com.dalbera.lib.bean.setting.FragmentInfoBean;
import com.dalbera.lib.settings.widget.RequestModsTipLayout;
import com.dalbera.lib.widget.actionbar.ActionBasicLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面 Pager 父布局
 */

public class GameDetailPagerFragment extends PagedFragment<GameDetailPresenter, DetailPage> implements PagerContract
{

    /**
     * Controls the toolbar's look as the app bar collapses. onLoadSuccess binds it to the page,
     * and onOffsetChanged feeds it scroll offsets only while hasCover is true. Its getDark state
     * also decides isRefreshEnabled.
     */
    private DetailToolbarController collapseHelper = new DetailToolbarController();
    /**
     * True when the game has a non-empty cover image or video URL. It stays false until the first
     * successful load, so scroll offsets are ignored before then.
     */
    private boolean hasCover;
    /**
     * The loaded detail, null until onLoadSuccess. Click and menu handlers check it before use.
     * The bespeak handlers change the counts in its bespeakInfo in place rather than reloading.
     */
    private GameDetailBean gameDetail;
    /**
     * Both tab indexes start at -1, which matches no pager position. While a tab is absent,
     * onTabChanged therefore never shows that tab's bar.
     */
    private int detailTabIndex = -1;
    private int commentTabIndex = -1;
    /**
     * The last position accepted by onTabChanged. VideoPlayListener compares it with
     * detailTabIndex to decide whether the bottom bar may show.
     */
    private int currentTabIndex = -1;
    /**
     * Set by VideoFragmentTask one second after a load whose game has a video URL, and null before
     * then. onBackPressed and the cover click check it for null.
     */
    public VideoFragment videoFragment;
    @Override
    public int getLayoutId()
    {
        return net.playmods.joker.R.layout.fragment_game_detail_title;
    }

    private boolean initialized = false;

    @Override
    public String getPageName()
    {
        return "GameDetailPagerFragment";
    }

    /**
     * Shows the ad carried in the detail response as a MainAdDialog through DialogManager. A null
     * ad shows nothing. onLoadSuccess calls this with adGameDetail, independently of the showAd
     * interstitial.
     */
    private void showInterstitialAd(AdBean adBean)
    {
        if (adBean == null)
        {
            return;
        }
        MainAdDialog dialog = new MainAdDialog(activity).setAd(adBean);
        DialogManager.getInstance().show(activity, dialog);
    }

    @Override
    public void onPrepared()
    {
        if (!ready)
        {
            return;
        }
    }

    @Override
    public int getMenuResId()
    {
        return net.playmods.joker.R.menu.menu_detail;
    }

    @Override
    public boolean hasMenu()
    {
        return true;
    }

    /**
     * A failed load only switches to the fail view. Fields, tabs and the ready flag from any
     * earlier load are left as they were.
     */
    @Override
    public void onLoadError(EntityResponseBean<GameDetailData> bean)
    {
        showLoadFailView();
    }

    @Override
    public void onLoadSuccess(EntityResponseBean<GameDetailData> bean)
    {
        hideLoading();
        // Requires bean.data and its nested detail response to be non-null, since the chain is
        // dereferenced without checks.
        gameDetail = bean.data.mGameDetailResponseBean.data;
        presenter.bindDetail( gameDetail );
        GameInfo gameInfo = gameDetail.getGame();
        // The advised interstitial (showAd) runs only for games whose cooperate type is none.
        if(gameInfo.isCooperateTypeNone())
        {
            showAd();
        }
        VersionInfo versionInfo = gameInfo.getVersionInfo();
        // A video alone counts as a cover. Example: coverImage empty but video set gives hasCover
        // true, so the collapsing cover stays and the no-cover header stays hidden.
        hasCover = !TextUtils.isEmpty(gameInfo.coverImage)
                || !TextUtils.isEmpty(gameInfo.video);
        if (!hasCover)
        {
            binding.coverView.setVisibility(View.GONE);
            binding.header.noCoverView.setVisibility(View.VISIBLE);
        }
        // Bound after the visibility switch above, with hasCover, so the helper works against
        // whichever header layout is now live.
        collapseHelper.bindPage(activity, hasCover, actionBar, binding);
        // A game carrying bespeakInfo hides the request-mods button. Only when bespeakInfo is null
        // does the button show and get its listener.
        if ( gameDetail.bespeakInfo != null )
        {
            binding.bottomBar.requestModsButton.setVisibility(View.GONE);
        }
        else
        {
            binding.bottomBar.requestModsButton.setVisibility(View.VISIBLE);
            binding.bottomBar.requestModsButton.setOnClickListener(new RequestModsClickListener( this ));
        }
        binding.bottomBar.detailButton.setOnClickListener(new ShowDetailClickListener( this ));
        new ImageLoader.ImageLoadRequest().setContext(activity).setTarget(binding.coverView).setUrl(gameInfo.coverImage).load();
        binding.header.headerLayout.setGameInfo( activity, binding.header, this.gameDetail, gameInfo, versionInfo );
        // Installs the action bar's game action; its click leads to onBespeakToggle.
        updateHeader(gameInfo);

        List<String> tabNames = new ArrayList<>();
        GameDetailTabBean tabBean = gameDetail.getTabs();
        // Ends as the index of the last tab added: 0 after the detail tab, plus one for each later
        // tab. Example: details off with mod and tool on goes -1, 0, 1, which is tabNames.size() -
        // 1. With no tabs at all it stays -1.
        int position = -1;
        // Only the sign of each flag matters: any value of zero or more includes the tab. The
        // order of these blocks, not the flag values, fixes the page order.
        if (tabBean.details >= 0)
        {
            // Remembered so onTabChanged shows the bottom bar only on this page. When the tab is
            // absent the field stays -1, so no page shows the bar.
            detailTabIndex = tabNames.size();
            tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_text_detail));
            GameDetailInfoFragment detailInfoFragment = new GameDetailInfoFragment();
            // The recommendation and company lists are attached only when their own responses
            // succeeded; otherwise the detail page gets neither list.
            if ( BasePresenter.isSuccess( bean.data.mRecommendResponseBean ) )
            {
                detailInfoFragment.setRecommendGames( bean.data.mRecommendResponseBean.data );
            }
            if ( BasePresenter.isSuccess( bean.data.mCompanyResponse ) )
            {
                detailInfoFragment.setTopGames( bean.data.mCompanyResponse.data );
            }
            detailInfoFragment.setGameDetail( gameDetail );
            presenter.addTab(detailInfoFragment);
            position = 0;
        }
        if (tabBean.mod >= 0)
        {
            tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_190_game_detail_tab_mod));
            GameModFragment modFragment = new GameModFragment();
            Bundle bundle = new Bundle();
            // The mod, tool and edition pages each receive their own JSON serialization of the
            // whole detail under "playmods_data", with has_title false.
            bundle.putString("playmods_data", JsonParser.getInstance().toJson( gameDetail ) );
            bundle.putBoolean("has_title", false);
            modFragment.setArguments(bundle);
            presenter.addTab(modFragment);
            ++position;
        }
        if (tabBean.tool >= 0)
        {
            tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_text_tool));
            GameDetailToolFragment toolFragment = new GameDetailToolFragment();
            Bundle args = new Bundle();
            args.putString("playmods_data", JsonParser.getInstance().toJson( gameDetail ) );
            args.putBoolean("has_title", false);
            toolFragment.setArguments(args);
            presenter.addTab(toolFragment);
            ++position;
        }
        if (tabBean.edition >= 0)
        {
            tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_text_edition));
            GameDetailEditionFragment editionFragment = new GameDetailEditionFragment();
            Bundle args = new Bundle();
            args.putString( "playmods_data", JsonParser.getInstance().toJson( gameDetail ) );
            args.putBoolean( "has_title", false );
            editionFragment.setArguments( args );
            presenter.addTab(editionFragment);
            ++position;
        }

        if (tabBean.comment >= 0)
        {
            // Remembered so onTabChanged shows the comment bar only on this page. When the tab is
            // absent the field stays -1, so no page shows the bar.
            commentTabIndex = tabNames.size();
            if (gameInfo.commentCount > 0)
            {
                // Example: commentCount 12 gives the comment label followed by " (12)". A count of
                // zero or less leaves the plain label.
                tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_text_comment) + String.format(" (%s)", gameInfo.commentCount));
            } else
            {
                tabNames.add(LibApplication.instance.getResources().getString(com.dalbera.video.R.string.playmods_text_comment));
            }
            GameDetailCommentFragment commentFragment = new GameDetailCommentFragment();
            commentFragment.setGameDetail(gameDetail);
            presenter.addTab(commentFragment);
            ++position;
        }
        // Set only after every tab is added, so the onTabChanged call below is the first that is
        // not ignored.
        ready = true;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(presenter.getOffscreenLimit());
        // Replaces the placeholder titles from initView with the titles actually built, in the
        // same order as the pages.
        tabHelper.setStringArray(tabNames.toArray(new String[tabNames.size()]));
        // open the last tab only when the presenter asks for it, else the first one
        if (!presenter.isTabSelectable() || position == -1)
        {
            position = 0;
        }
        // Both selection paths are driven with the chosen index so the bars and title match at
        // once. Example: tabs detail and comment, selectable, gives position 1, so the comment bar
        // shows and the bottom bar hides.
        onPageSelected(position);
        onTabChanged(position);
        // Unlike hasCover, this looks only at the video URL, so a cover image alone gives no video
        // page.
        boolean hasVideo = !TextUtils.isEmpty(gameInfo.video);
        binding.coverView.setHasVideo(hasVideo);
        if (hasVideo)
        {
            // The video page is created 1000 ms later by VideoFragmentTask rather than inline,
            // which leaves videoFragment null until then.
            postDelayed(new VideoFragmentTask(this, gameInfo), 1000);
        }
        if (presenter.isFirstVisit())
        {
            binding.header.firstVisitTip.setTipVisible(true);
        }
        // The follow state is applied half a second later through onFollowChanged, and only when
        // the collect response carries a value.
        if (bean.data.mCollectResponseBean != null && bean.data.mCollectResponseBean.data != null)
        {
            postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    onFollowChanged(bean.data.mCollectResponseBean.data.booleanValue());
                }
            }, 500);
        }
        binding.commentButton.setOnClickListener( new CommentClickListener( this ) );
        binding.header.detailButton.setOnClickListener( new DownloadClickListener( this ) );
        // Only the recharge layout's visibility depends on this flag; the button listener below is
        // attached either way.
        if(gameInfo.isShowRechargeEntrance())
        {
            binding.header.rechargeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.header.rechargeLayout.setVisibility(View.GONE);
        }
        binding.header.rechargeButton.setOnClickListener( new PayCooperationClickListener( this, gameInfo ) );
        // An empty payDocument falls back to the default recharge text.
        if(TextUtils.isEmpty(gameInfo.payDocument))
        {
            binding.header.rechargeText.setText(LibApplication.instance.getString(R.string.playmods_240_text_recharge));
        }
        else
        {
            binding.header.rechargeText.setText(gameInfo.payDocument);
        }
        showInterstitialAd(gameDetail.adGameDetail);

        binding.header.bespeakButton.setOnClickListener( new BespeakClickListener(this, gameInfo) );
    }


    /**
     * Pull-to-refresh is allowed only while collapseHelper is not in its dark state.
     */
    @Override
    public boolean isRefreshEnabled()
    {
        return !collapseHelper.getDark();
    }

    @Override
    public void initView(View rootView, LayoutInflater inflater)
    {
        super.initView(rootView, inflater);
        actionBar.setNavigationOnClickListener( new BackClickListener( this ) );
        // Exceptions from the helper are caught and printed, so a scroll event cannot crash the
        // page.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int scroll)
            {
                try
                {
                    // Without a cover there is no collapsing image to track. This also covers
                    // scrolls before any load, since hasCover starts false.
                    if(!hasCover)
                    {
                        return;
                    }
                    collapseHelper.onToolbarScroll(scroll, videoFragment);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Placeholder tab titles from a resource array, shown until onLoadSuccess supplies the
        // real ones.
        tabHelper.setStringArray(LibApplication.instance.getResources().getStringArray(net.playmods.joker.R.array.game_detail_tab));
    }

    @Override
    public boolean onBackPressed()
    {
        // Back first leaves full-screen video and consumes the event. Only otherwise does the
        // default handling run.
        if (videoFragment != null && videoFragment.isFullScreen())
        {
            videoFragment.onBackPressed();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onTabChanged(int position)
    {
        // Ignored until a load has built the tabs, so the index fields are final when they are
        // compared.
        if (!ready)
        {
            return;
        }
        currentTabIndex = position;
        // The bottom bar shows only on the detail tab and the comment bar only on the comment tab.
        // With a tab absent its index is -1, so its bar stays hidden on every page.
        binding.bottomBar.bottomContent.setVisibility(detailTabIndex == position ? View.VISIBLE : View.GONE);
        binding.commentBar.setVisibility(commentTabIndex == position ? View.VISIBLE : View.GONE);
        super.onTabChanged(position);
        try
        {
            // Scrolls the tab strip so the selected tab is in view. Any failure to do so is
            // ignored.
            binding.tabScrollView.scrollTo(tabHelper.getTabOffset(position), 0);
        } catch (Exception e)
        {
        }
        updateTitle();
        // Tracks each tab change under the statistic name that tabHelper gives for that position.
        Analytics.track(new StatisticBean(tabHelper.getStatisticName(position)));
    }

    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns false (not handled) before a load or without detail. After that, every item id,
        // including unknown ones, returns true.
        if (!ready)
        {
            return false;
        }
        GameInfoAndTagBean bean = gameDetail;
        if (bean == null)
        {
            return false;
        }
        GameInfo gameInfo = bean.getGame();
        switch (item.getItemId())
        {
            case net.playmods.joker.R.id.menu_report:
                VersionInfo versionInfo = gameInfo.getVersionInfo();
                String icon = null;
                String name = null;
                // Report uses the bespeak entry's icon and name when present, else the version
                // icon and game name. Version code and name always come from versionInfo.
                BespeakGameItem bespeakGameItem = gameDetail.bespeakInfo;
                if(bespeakGameItem != null)
                {
                    icon = bespeakGameItem.icon;
                    name = bespeakGameItem.name;
                }
                else
                {
                    icon = versionInfo.icon;
                    name = gameInfo.name;
                }
                ReportHelper.reportGame( activity, String.valueOf( gameInfo.id ), icon, versionInfo.versionCode, versionInfo.versionName, name );
                Analytics.onReport();
                break;
            case net.playmods.joker.R.id.menu_share:
                // The callback opens ShareImageDialog2 with the full detail when the share flow
                // invokes it.
                ShareInfo shareInfo = ShareInfo.create(gameInfo, gameDetail.shareUrl, new ShareActionCallback(){
                    @Override
                    public void onAction()
                    {
                        ShareImageDialog2.show(activity, gameDetail);
                    }
                });
                ShareImageDialog.shareWithPreview( activity, shareInfo );
                Analytics.onShare();
                break;
            case net.playmods.joker.R.id.menu_collect:
                // Sends the current follow state. The menu and the stored flag change only when
                // onFollowChanged is called.
                presenter.toggleFollow( gameInfo.follow );
                Analytics.onCollect();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reloads the whole detail through the presenter. It serves as the login callback in
     * onBespeakToggle, so the page refreshes after signing in.
     */
    private void retryLoad()
    {
        presenter.loadDetail();
    }

    @Override
    public void onFollowChanged(boolean followed)
    {
        // Stores the new state in the game info so the next collect tap sends it. Requires
        // gameDetail to be non-null.
        gameDetail.getGame().follow = followed;
        actionBar.setMenuSelected(net.playmods.joker.R.id.menu_collect, followed);
    }

    // Static parts of the advised methods below, built once at class load, and their annotations,
    // looked up by name on the first call.
    private static JoinPoint.StaticPart showAdJoinPoint;
    private static JoinPoint.StaticPart commentJoinPoint;
    private static JoinPoint.StaticPart requestModsJoinPoint;
    private static Annotation adAnnotation;
    private static Annotation commentAnnotation;
    private static Annotation requestModsAnnotation;

    static
    {
        // Built once at class load. The last argument numbers the three advised methods 1 to 3,
        // while clickPart uses 0 for the listeners.
        Factory factory = new Factory( "GameDetailPagerFragment.java", GameDetailPagerFragment.class );
        showAdJoinPoint = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "showAd", "app.game.detail.GameDetailPagerFragment", "", "", "", "void" ), 1 );
        commentJoinPoint = factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "onCommentClick", "app.game.detail.GameDetailPagerFragment", "", "", "", "void" ), 2 );
        requestModsJoinPoint = factory.makeSJP( "method-execution", factory.makeMethodSig( "2", "startRequestModsDetailActivity", "app.game.detail.GameDetailPagerFragment", "", "", "", "void" ), 3 );
    }

    // The interstitial is shown by InterstitialAdManager around the empty body (onShowAdInvoked).
    @AdAction(adType = AdSlot.INTERSTITIAL, configType = AdConfigType.game_detail)
    public void showAd()
    {
        // Builds a join point and a closure over this, then hands both to InterstitialAdManager
        // with the method's AdAction. The annotation is read by reflection on the first call and
        // cached in adAnnotation. Any Throwable is rethrown wrapped in a RuntimeException.
        try
        {
            JoinPoint joinPoint = Factory.makeJP( showAdJoinPoint, this, this );
            ProceedingJoinPoint proceedingJoinPoint = new GameDetailShowAdInvoker( new Object[]{ this, joinPoint } ).linkClosureAndJoinPoint( 69648 );
            Annotation annotation = adAnnotation;
            if ( annotation == null )
            {
                annotation = GameDetailPagerFragment.class.getDeclaredMethod( "showAd" ).getAnnotation( AdAction.class );
                adAnnotation = annotation;
            }
            InterstitialAdManager.getInstance().execute( proceedingJoinPoint, (AdAction) annotation );
        } catch ( Throwable e )
        {
            throw new RuntimeException( e );
        }
    }

    public static final void onShowAdInvoked( GameDetailPagerFragment fragment, JoinPoint joinPoint )
    {
    }

    @StatisticMethod( eventId = "Details", eventKey = "Reviews", eventValue = "Reviews_发表评论" )
    public void onCommentClick()
    {
        // Same pattern as showAd, but runs through StatisticAspect.aroundStatistic with this
        // method's StatisticMethod, which is cached in commentAnnotation.
        try
        {
            JoinPoint joinPoint = Factory.makeJP( commentJoinPoint, this, this );
            ProceedingJoinPoint proceedingJoinPoint = new CommentStatisticInvoker( new Object[]{ this, joinPoint } ).linkClosureAndJoinPoint( 69648 );
            Annotation annotation = commentAnnotation;
            if ( annotation == null )
            {
                annotation = GameDetailPagerFragment.class.getDeclaredMethod( "onCommentClick" ).getAnnotation( StatisticMethod.class );
                commentAnnotation = annotation;
            }
            StatisticAspect.aspectOf().aroundStatistic( proceedingJoinPoint, (StatisticMethod) annotation );
        } catch ( Throwable e )
        {
            throw new RuntimeException( e );
        }
    }

    // Body of onCommentClick.
    public static final void onCommentInvoked( GameDetailPagerFragment fragment, JoinPoint joinPoint )
    {
        // Nothing opens before a successful load.
        if ( fragment.gameDetail == null )
        {
            return;
        }
        // Opens the game's comments with the box to write one.
        LibApplication.instance.openComments( fragment.activity, String.valueOf( fragment.gameDetail.getGame().id ), true, false );
    }

    /**
     * Starts a download from the loaded game's id and version fields. It does nothing before a
     * load and runs from the header detail button through DownloadClickListener.
     */
    private void startDownload()
    {
        GameInfoAndTagBean bean = gameDetail;
        if ( bean == null )
        {
            return;
        }
        GameInfo gameInfo = bean.getGame();
        VersionInfo versionInfo = gameInfo.getVersionInfo();
        GameDownloadHelper.startDownload( activity, String.valueOf( gameInfo.id ), versionInfo.packageName, versionInfo.icon, versionInfo.versionCode, versionInfo.versionName, gameInfo.name );
    }

    @StatisticMethod( eventId = "requestMod", eventKey = "requestMod", eventValue = "详情页" )
    private void startRequestModsDetailActivity()
    {
        // Same pattern as onCommentClick. getDeclaredMethod finds this method even though it is
        // private, and its annotation is cached in requestModsAnnotation.
        try
        {
            JoinPoint joinPoint = Factory.makeJP( requestModsJoinPoint, this, this );
            ProceedingJoinPoint proceedingJoinPoint = new RequestModsStatisticInvoker( new Object[]{ this, joinPoint } ).linkClosureAndJoinPoint( 69648 );
            Annotation annotation = requestModsAnnotation;
            if ( annotation == null )
            {
                annotation = GameDetailPagerFragment.class.getDeclaredMethod( "startRequestModsDetailActivity" ).getAnnotation( StatisticMethod.class );
                requestModsAnnotation = annotation;
            }
            StatisticAspect.aspectOf().aroundStatistic( proceedingJoinPoint, (StatisticMethod) annotation );
        } catch ( Throwable e )
        {
            throw new RuntimeException( e );
        }
    }

    // Body of startRequestModsDetailActivity.
    public static final void onRequestModsInvoked( GameDetailPagerFragment fragment, JoinPoint joinPoint )
    {
        // Shows the request-mods tip for the loaded detail, and nothing before a load.
        if(fragment.gameDetail == null)
        {
            return;
        }
        RequestModsTipLayout.show( fragment.activity, fragment.gameDetail );
    }


    /**
     * A selected view means the game can be pre-registered; a deselected one leads to the cancel
     * dialog. When the user is not logged in, login opens with retryLoad as its callback, so the
     * page reloads afterwards.
     */
    private void onBespeakToggle( View view, GameInfo gameInfo )
    {
        if(view.isSelected())
        {
            if(LibApplication.instance.isLogin())
            {
                // The button, counts and header change right away, without waiting on the
                // presenter's result. Example: bespeakNum 40 becomes 41, myStatus becomes 2 and
                // the button is deselected.
                presenter.preRegister(gameInfo.id);
                showPreRegisterSuccess();
                binding.header.bespeakButton.setSelected(false);
                // Requires bespeakInfo to be non-null.
                gameDetail.bespeakInfo.bespeakNum++;
                gameDetail.bespeakInfo.myStatus = 2;
                binding.header.headerLayout.setGameInfo( activity, binding.header, this.gameDetail, gameInfo, gameInfo.getVersionInfo() );
                updateHeader( gameInfo );
            }
            else
            {
                Runnable runnable = () -> retryLoad();
                LibApplication.instance.openLoginWithCallback(activity,  runnable );
            }
        }
        else
        {
            showCancelBespeakDialog(gameInfo.id, gameInfo);
        }
    }

    /**
     * Confirmation before cancelling; gameInfo.id is passed as bespeakId.
     */
    private void showCancelBespeakDialog(int bespeakId, GameInfo gameInfo)
    {
        NoticeDialog.Builder builder = new NoticeDialog.Builder(getContext());
        builder.setTitleResId(R.string.playmods_dlg_ad_action_not_support_title)
                .setMessageResId(R.string.playmods_260_tips_cancel_pre_register)
                .setSecondButtonResId(R.string.playmods_260_btn_think_again)
                .setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener()
                {
                    @Override
                    public void onClick(View v, BaseDialog dialog) {
                        // Reverses the pre-registration change: for example bespeakNum 41 goes
                        // back to 40, myStatus becomes 1, and the button is selected again so the
                        // next tap pre-registers.
                        presenter.cancelBespeak(bespeakId);
                        binding.header.bespeakButton.setSelected(true);
                        gameDetail.bespeakInfo.bespeakNum--;
                        gameDetail.bespeakInfo.myStatus = 1;
                        binding.header.headerLayout.setGameInfo( activity, binding.header, gameDetail, gameInfo, gameInfo.getVersionInfo() );
                        updateHeader(gameInfo);
                    }
                }).show();
    }


    /**
     * Rebinds the action bar's game action from the current bespeakInfo, each time with a listener
     * that routes to onBespeakToggle. It is called after the load and after every bespeak change
     * so the bar reflects the new state.
     */
    private void updateHeader( GameInfo gameInfo )
    {
        actionBar.setGameAction( gameInfo, gameInfo.getVersionInfo(), gameDetail.bespeakInfo,
                new ActionBasicLayout.OnActionClickListener()
                {
                    @Override
                    public void onActionClick( View view ) {
                        onBespeakToggle( view, gameInfo );
                    }
                }
        );
    }

    /**
     * Success notice with a single OK button, shown right after the pre-register call.
     */
    private void showPreRegisterSuccess()
    {
        NoticeDialog.Builder builder = new NoticeDialog.Builder(getContext());
        builder.setTitleResId(R.string.playmods_260_title_pre_register_successfully)
                .setMessageResId(R.string.playmods_260_tips_pre_register_successfully)
                .setThirdButtonResId(R.string.playmods_text_ok)
                .show();
    }

    /**
     * The join point of a listener's onClick, for the click aspect that each listener's click
     * runs through (its ...ClickInvoker closure).
     */
    private static JoinPoint.StaticPart clickPart( Class<?> listener )
    {
        Factory factory = new Factory( "GameDetailPagerFragment.java", listener );
        return factory.makeSJP( "method-execution", factory.makeMethodSig( "1", "onClick", listener.getName(), "android.view.View", "v", "", "void" ), 0 );
    }

    /**
     * Links the closure to its join point and runs AdManager's aroundClick on it. Any Throwable is
     * wrapped in a RuntimeException so onClick needs no throws clause.
     */
    private static void aroundClick( AroundClosure closure )
    {
        try
        {
            AdManager.aspectOf().aroundClick( closure.linkClosureAndJoinPoint( 69648 ) );
        } catch ( Throwable e )
        {
            throw new RuntimeException( e );
        }
    }

    public static class RequestModsClickListener implements View.OnClickListener
    {
        /**
         * Each listener class builds its join point static part once, at class load.
         */
        private static final JoinPoint.StaticPart CLICK = clickPart( RequestModsClickListener.class );
        public final GameDetailPagerFragment fragment;

        public RequestModsClickListener( GameDetailPagerFragment fragment )
        {
            this.fragment = fragment;
        }

        /**
         * Calls the advised startRequestModsDetailActivity, so after the click advice the call
         * also passes through StatisticAspect.
         */
        public static final void onRequestModsClick( RequestModsClickListener listener, View v, JoinPoint joinPoint )
        {
            listener.fragment.startRequestModsDetailActivity();
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new RequestModsClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class DownloadClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( DownloadClickListener.class );
        public final GameDetailPagerFragment fragment;

        public DownloadClickListener( GameDetailPagerFragment fragment )
        {
            this.fragment = fragment;
        }

        /**
         * Bound to the header's detail button in onLoadSuccess.
         */
        public static final void onDownloadClick( DownloadClickListener listener, View v, JoinPoint joinPoint )
        {
            listener.fragment.startDownload();
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new DownloadClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class CommentClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( CommentClickListener.class );
        public final GameDetailPagerFragment fragment;

        public CommentClickListener( GameDetailPagerFragment fragment )
        {
            this.fragment = fragment;
        }

        public static final void onCommentClick( CommentClickListener listener, View v, JoinPoint joinPoint )
        {
            // Goes through the advised onCommentClick, so the comment statistic advice also
            // applies.
            listener.fragment.onCommentClick();
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new CommentEntryClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class PayCooperationClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( PayCooperationClickListener.class );
        public final GameDetailPagerFragment fragment;
        public final GameInfo info;

        public PayCooperationClickListener( GameDetailPagerFragment fragment, GameInfo info )
        {
            this.fragment = fragment;
            this.info = info;
        }

        /**
         * Reports the click, then wraps the cooperation link in an outer_link AdBean and lets
         * checkAndGoto open it. It reads the GameInfo captured when the listener was bound, not
         * the current gameDetail.
         */
        public static final void onPayClick( PayCooperationClickListener listener, View v, JoinPoint joinPoint )
        {
            PayCooperationReporter.getInstance().reportClick( listener.info.payCooperationId );
            AdBean adBean = new AdBean();
            adBean.type = AdType.outer_link.name();
            adBean.objValue = listener.info.payCooperationLinkUrl;
            AdBean.checkAndGoto( listener.fragment.activity, adBean );
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new PayCooperationClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class BespeakClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( BespeakClickListener.class );

        public final GameDetailPagerFragment fragment;
        public final GameInfo info;

        public BespeakClickListener( GameDetailPagerFragment fragment, GameInfo gameInfo )
        {
            this.fragment = fragment;
            this.info = gameInfo;
        }

        /**
         * Passes the clicked view, whose selected state decides between pre-registering and
         * cancelling.
         */
        public static final void onBespeakClick( BespeakClickListener listener, View v, JoinPoint joinPoint )
        {
            listener.fragment.onBespeakToggle( v, listener.info );
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new BespeakClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class ShowDetailClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( ShowDetailClickListener.class );
        public final GameDetailPagerFragment fragment;

        public ShowDetailClickListener( GameDetailPagerFragment fragment )
        {
            this.fragment = fragment;
        }

        public static final void onShowDetailClick( ShowDetailClickListener listener, View v, JoinPoint joinPoint )
        {
            // The analytics event is sent even before a load; opening the detail waits for
            // gameDetail.
            Analytics.onShowDetail();
            if ( listener.fragment.gameDetail == null )
            {
                return;
            }
            listener.fragment.presenter.openDetail();
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new ShowDetailClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class BackClickListener implements View.OnClickListener
    {
        private static final JoinPoint.StaticPart CLICK = clickPart( BackClickListener.class );
        public final GameDetailPagerFragment fragment;

        public BackClickListener( GameDetailPagerFragment fragment )
        {
            this.fragment = fragment;
        }

        public static final void onBackClick( BackClickListener listener, View v, JoinPoint joinPoint )
        {
            // Toolbar navigation calls the activity's onBackPressed.
            listener.fragment.activity.onBackPressed();
        }

        @Override
        public void onClick( View v )
        {
            aroundClick( new BackClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
        }
    }

    public static class VideoFragmentTask implements Runnable
    {
        public final GameDetailPagerFragment fragment;
        public final GameInfo info;

        public VideoFragmentTask( GameDetailPagerFragment fragment, GameInfo gameInfo )
        {
            this.fragment = fragment;
            info = gameInfo;
        }

        @Override
        public void run()
        {

            // The fragment's field is assigned first, so onBackPressed and the scroll listener see
            // the video page from here on.
            fragment.videoFragment = new VideoFragment();
            Bundle args = new Bundle();
            args.putBoolean( "flag", false );
            args.putString( "playmods_data", JsonParser.getInstance().toJson( info ) );
            fragment.videoFragment.setArguments( args );
            fragment.videoFragment.attachView( fragment.binding.videoContainer );
            fragment.videoFragment.setPlayListener( new VideoPlayListener( this ) );
            // Added into the video frame only after its arguments, view and play listener are set.
            fragment.addFragment( new FragmentInfoBean( net.playmods.joker.R.id.fragment_game_detail_video_frame, fragment.videoFragment ) );
            // From now on, tapping the cover plays the video, subject to the checks in
            // onVideoCoverClick.
            fragment.binding.coverView.setOnClickListener( new VideoCoverClickListener( this ) );
        }

        public static class VideoPlayListener implements VideoPlayerFragment.StateListener
        {
            public final VideoFragmentTask task;

            public VideoPlayListener( VideoFragmentTask task )
            {
                this.task = task;
            }

            @Override
            public void onStateChanged( boolean playing, boolean prepared )
            {
                // The action bar background shows only while the video is neither playing nor
                // prepared; the bottom bar hides when it is both, and stays hidden off the detail tab.
                task.fragment.actionBar.setBackgroundVisible( !playing && !prepared );
                // Example: on the comment tab while paused, onDetailTab is false, so the bar is
                // gone. On the detail tab while playing but not yet prepared, it is visible.
                boolean onDetailTab = task.fragment.currentTabIndex == task.fragment.detailTabIndex;
                task.fragment.binding.bottomBar.bottomContent.setVisibility( ( playing && prepared ) || !onDetailTab ? View.GONE : View.VISIBLE );
            }
        }

        public static class VideoCoverClickListener implements View.OnClickListener
        {
            private static final JoinPoint.StaticPart CLICK = clickPart( VideoCoverClickListener.class );
            public final VideoFragmentTask task;

            public VideoCoverClickListener( VideoFragmentTask task )
            {
                this.task = task;
            }

            public static final void onVideoCoverClick( VideoCoverClickListener listener, View v, JoinPoint joinPoint )
            {
                VideoFragmentTask task = listener.task;
                // Plays only when a detail is loaded, the video URL is non-empty and the video
                // page is already added; otherwise the tap does nothing.
                if ( task.fragment.gameDetail == null
                        || TextUtils.isEmpty( task.info.video )
                        || task.fragment.videoFragment == null
                        || !task.fragment.videoFragment.isAdded() )
                {
                    return;
                }
                task.fragment.videoFragment.playVideo();
            }

            @Override
            public void onClick( View v )
            {
                aroundClick( new VideoCoverClickInvoker( new Object[]{ this, v, Factory.makeJP( CLICK, this, this, v ) } ) );
            }
        }
    }

}
