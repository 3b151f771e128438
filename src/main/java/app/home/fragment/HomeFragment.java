/*
 * Home feed screen: a recycler list of mixed cards whose row layout and holder are picked from
 * each bean's view type, with a banner header fragment placed above the feed. Scroll deltas feed
 * ActionBarFader while the first row is visible, and the fader calls back through
 * refreshActionBarStyle. The fader is attached again on each successful load. Bespeak actions come
 * from the type-4 recommend card and from plain game rows. Each one calls the presenter, shows a
 * dialog, then changes the bean's status and count in place and redraws the list. Once the loading
 * view shows its end tip, loadMore hands off to LoadingCallback instead of loading.
 */
package app.home.fragment;

import app.dialog2.BaseDialog;
import app.dialog2.NoticeDialog;
import app.game.holder.GameItemHorizontalHolder;
import app.home.holder.BannerHolder;
import app.home.holder.BespeakGameHolder;
import app.home.holder.Btn4Holder;
import app.home.holder.CardArticleHolder;
import app.home.holder.CardRecommendHolder;
import app.home.holder.CardTopicHolder;
import app.home.holder.DonateRankingHolder;
import app.home.holder.GameInfo8Holder;
import app.home.holder.ImageCarouselHolder;
import app.home.holder.OrderPropagandaHolder;
import app.home.holder.RecommendFirstHolder;
import app.home.holder.SingleItemHolder;
import app.home.holder.TopicCardHolder;
import app.home.presenter.HomePresenter;
import app.home.view.HomeView;
import app.listener.DialogClickListener;
import app.page.bespeak.BespeakActionListener;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.lib.statistics.StatisticsUtils;
import app.message.MessageCenterFragment;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.HomeHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.discover.GameDiscoverItemBean;
import com.dalbera.lib.R;
import com.dalbera.lib.annotation.StatisticBean;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.bespeak.BespeakGameItem;

import java.util.List;

public class HomeFragment extends RecycleLinearFragment<HomePresenter, BaseBean, HomeHolder> implements HomeView, BespeakActionListener {
    private static final String HEADER_TAG = "home_header";

    /**
     * One fader per fragment; it keeps the accumulated scroll offset across loads.
     */
    private ActionBarFader actionBarFader = new ActionBarFader();

    /**
     * May be null; it is told only when loadMore is skipped because the end tip is showing.
     */
    public HomeFragment.LoadingCallback loadingCallback;


    @Override
    public void onRecyclerScrolledLoadMore(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolledLoadMore(recyclerView, dx, dy);
        // Deltas count only while row 0 is the first visible item. Once that row scrolls away, the
        // fader keeps the alpha it had reached.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            actionBarFader.scrollBy(dy);
        }
    }

    @Override
    public void scrollToTop() {
        int index = layoutManager.findFirstCompletelyVisibleItemPosition();
        // If row 0 is already fully in view, a second tap acts as pull-to-refresh instead of
        // scrolling.
        if (index == 0) {
            refreshLayout.setRefreshing(true);
            refresh();
        } else {
            super.scrollToTop();
            // Sets the offset back to zero directly, so the bar turns transparent whatever scroll
            // deltas reach onRecyclerScrolledLoadMore.
            actionBarFader.reset();
        }
    }

    @Override
    public int getItemType(int position) {
        // The bean's own view type drives both getItemLayout and createItemHolder, so those two
        // must handle the same type numbers.
        BaseBean bean = this.dataList.get(position);
        return bean.getViewType();
    }

    @Override
    public void initView(View convertView, LayoutInflater inflater) {
        super.initView(convertView, inflater);
        recyclerView.setDividerHeight(0.0F);
        recyclerView.setHorizontalDrawable(null);
        recyclerView.setBackgroundResource(com.dalbera.video.R.color.color_bg);
        actionBar.setMain(true);
        // The search field cannot be typed into; a tap goes through SearchClickListener, which
        // opens search.
        actionBar.setSearchEditable(false);
        actionBar.setSearchInputLayoutClickListener(new SearchClickListener(this));
        // The banner header is the list's first row: its fragment's view goes above the feed once
        // it exists.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof HomeHeaderFragment) {
                    recyclerView.addHeaderView(v);
                }
            }
        }, false);
        // The tag check stops a second header being added when the child fragment manager already
        // holds one.
        if (getChildFragmentManager().findFragmentByTag(HEADER_TAG) == null) {
            getChildFragmentManager().beginTransaction().add(new HomeHeaderFragment(), HEADER_TAG).commit();
        }
    }

    @Override
    public int getItemLayout(Context context, int type) {
        // Types 5 and 1000 share the card-topic layout but get different holders. Any type not
        // listed, such as a plain game row, falls back to the horizontal download item.
        if (8 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_image_carousel;
        } else if (2 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_4_btn;
        } else if (22 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_order_propaganda;
        } else if (3 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_8_game_info;
        } else if (6 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_card_article;
        } else if (4 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_card_recommend;
        } else if (7 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_single_item;
        } else if (5 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_card_topic;
        } else if (1000 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_card_topic;
        } else if (9 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_recommend_first;
        } else if (1002 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_donate_ranking;
        } else if (101 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_banner;
        } else if (102 == type) {
            return net.playmods.joker.R.layout.fragment_home_item_bespeak_game;
        }
        return net.playmods.joker.R.layout.layout_download_horizontal_item;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int type) {
        if (8 == type) {
            return new ImageCarouselHolder(view, adapter);
        } else if (2 == type) {
            return new Btn4Holder(view, adapter);
        } else if (22 == type) {
            return new OrderPropagandaHolder(view, adapter);
        } else if (3 == type) {
            return new GameInfo8Holder(view, adapter);
        } else if (6 == type) {
            return new CardArticleHolder(view, adapter);
        } else if (4 == type) {
            // Only this holder gets the fragment itself as its bespeak listener, so its positions
            // index the download list of a type-4 bean.
            return new CardRecommendHolder(view, adapter, this);
        } else if (7 == type) {
            return new SingleItemHolder(view, adapter);
        } else if (5 == type) {
            return new CardTopicHolder(view, adapter);
        } else if (1000 == type) {
            return new TopicCardHolder(view, adapter);
        } else if (9 == type) {
            return new RecommendFirstHolder(view, adapter);
        } else if (1002 == type) {
            return new DonateRankingHolder(view, adapter);
        } else if (101 == type) {
            return new BannerHolder(view, adapter);
        } else if (102 == type) {
            return new BespeakGameHolder(view, adapter);
        }
        // Fallback rows use itemActionListener, whose positions index the whole feed.
        GameItemHorizontalHolder holder = new GameItemHorizontalHolder(view, adapter);
        holder.setBespeakCallback(itemActionListener);
        return holder;
    }


    @Override
    public String getPageName() {
        return "HomeFragment";
    }


    @Override
    public boolean isActionBarOpaque() {
        // The fader stays selected until the bar is fully opaque, so opaque is the inverse.
        return !actionBarFader.isSelected();
    }

    @Override
    public int getMenuResId() {
        return net.playmods.joker.R.menu.menu_msg_down;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu items have just been created, so the fader's current selection is applied to them
        // again.
        actionBarFader.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The message item opens the message center and consumes the event; other items go to the
        // parent.
        if (net.playmods.joker.R.id.menu_msg == itemId) {
            MessageCenterFragment.open(this.activity);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadSuccess(List<BaseBean> items) {
        super.onLoadSuccess(items);
        // Reattaching on every load sets the bar back to transparent with selected styling, even
        // mid-scroll, until the next counted delta recomputes alpha.
        actionBarFader.attach(this, activity, actionBar);
    }

    @Override
    public int getActionBarLayoutId() {
        return com.dalbera.video.R.layout.actionbar_search_layout;
    }

    @Override
    public void onItemClick(View view, int position, BaseBean item) {
        super.onItemClick(view, position, item);
        // Only game beans open the game detail page, by id as a string, and log a statistic; other
        // beans get the parent's handling alone.
        if (item instanceof GameInfoAndTagBean) {
            AppNavigator.openGameDetail(this.activity, String.valueOf(((GameInfoAndTagBean) item).getGame().id));
            StatisticsUtils.onEvent(new StatisticBean(getString(com.dalbera.video.R.string.playmods_text_game_search_recommend_title)));
        }
    }


    @Override
    public void refreshActionBarStyle() {
        // Skips styling until the first load has finished; the fader calls this from setSelected,
        // including during attach.
        if (!loaded)
            return;
        super.refreshActionBarStyle();
    }


    public void setLoadingCallback(HomeFragment.LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void loadMore() {
        // While the end tip is showing, nothing more is requested and the callback, if set, is
        // told instead. A null loading view always falls through to loading.
        if (loadingView != null && loadingView.isShowNone()) {
            if (loadingCallback != null) loadingCallback.onCancelLoading();
        } else {
            super.loadMore();
        }
    }

    @Override
    public void onLoadNoMore() {
        hideLoadingView();
        // A non-empty list shows the bottom tip; an empty list gets the parent's no-more handling.
        if (!dataList.isEmpty()) {
            loadingView.setShowNone(R.string.playmods_text_home_bottom_tip);
        } else {
            super.onLoadNoMore();
        }
    }

    @Override
    public void onGameInfoUpdate(GameInfoAndTagBean bean) {

    }


    public interface LoadingCallback {
        void onCancelLoading();
    }


    /**
     * Used as the post-login callback: it reloads all data rather than finishing the bespeak that
     * prompted the login.
     */
    private void refreshPresenter() {
        presenter.loadData();
    }

    @Override
    public void onCancelBespeak(int position) {
        showCancelBespeakListDialog(position);
    }

    @Override
    public void onBespeak(int position) {
        // the download list is taken from the last item of view type 4
        List<GameInfoAndTagBean> beans = null;
        for (int i = 0; i < getItems().size(); i++) {
            BaseBean bean = getItems().get(i);
            if (bean.getViewType() == 4)
                beans = ((GameDiscoverItemBean) bean).downloadGameList;
        }
        // With no type-4 bean or an empty list, the tap is ignored before any login check.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        if (LibApplication.instance.isLogin()) {
            // The position comes from the card holder and must be within the download list.
            GameInfoAndTagBean gameInfo = beans.get(position);
            BespeakGameItem bespeakInfo = gameInfo.bespeakInfo;
            presenter.bespeakGame(bespeakInfo.gameId);
            // The dialog and the local update happen straight after the request, without waiting
            // for its result.
            showBespeakSuccessDialog();
            // Status 2 marks a bespoke game here and the count goes up by one, e.g. from 10 to 11.
            bespeakInfo.myStatus = 2;
            bespeakInfo.bespeakNum++;
            adapter.notifyDataSetChanged();
        } else {
            LibApplication.instance.openLoginWithCallback(activity, () -> {
                refreshPresenter();
            });
        }
    }


    /**
     * Handles bespeak taps from plain game rows; each position must point at a GameInfoAndTagBean
     * in getItems().
     */
    private BespeakActionListener itemActionListener = new BespeakActionListener() {
        @Override
        public void onCancelBespeak(int position) {
            showCancelBespeakItemDialog(position);
        }

        @Override
        public void onBespeak(int position) {
            GameInfoAndTagBean gameInfo = (GameInfoAndTagBean) getItems().get(position);
            BespeakGameItem bespeakInfo = gameInfo.bespeakInfo;
            if (LibApplication.instance.isLogin()) {
                presenter.bespeakGame(bespeakInfo.gameId);
                showBespeakSuccessDialog();
                bespeakInfo.myStatus = 2;
                bespeakInfo.bespeakNum++;
                adapter.notifyDataSetChanged();
            } else {
                LibApplication.instance.openLoginWithCallback(activity, () -> {
                    refreshPresenter();
                });
            }
        }
    };


    private void showBespeakSuccessDialog() {
        new NoticeDialog.Builder(getContext())
                .setTitleResId(R.string.playmods_260_title_pre_register_successfully)
                .setMessageResId(R.string.playmods_260_tips_pre_register_successfully)
                .setThirdButtonResId(R.string.playmods_text_ok)
                .show();
    }

    /**
     * The confirm action on this dialog cancels for an entry in the type-4 card's download list.
     */
    private void showCancelBespeakListDialog(final int position) {
        new NoticeDialog.Builder(getContext())
                .setTitleResId(R.string.playmods_dlg_ad_action_not_support_title)
                .setMessageResId(R.string.playmods_260_tips_cancel_pre_register)
                .setSecondButtonResId(R.string.playmods_260_btn_think_again)
                .setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener() {

                    @Override
                    public void onClick(View v, BaseDialog dialog) {
                        List<GameInfoAndTagBean> beans = null;
                        // The download list is looked up again when the user confirms, so the
                        // current feed is used rather than the one at tap time.
                        for (int i = 0; i < getItems().size(); i++) {
                            BaseBean bean = getItems().get(i);
                            if (bean.getViewType() == 4)
                                beans = ((GameDiscoverItemBean) bean).downloadGameList;

                        }
                        if (beans == null || beans.isEmpty()) return;
                        GameInfoAndTagBean gameInfo = beans.get(position);
                        BespeakGameItem bespeakInfo = gameInfo.bespeakInfo;
                        presenter.cancelBespeakGame(bespeakInfo.gameId);
                        // Status 1 undoes the bespeak and the count drops by one, e.g. from 11 to
                        // 10.
                        bespeakInfo.myStatus = 1;
                        bespeakInfo.bespeakNum--;
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /**
     * The confirm action on this dialog cancels for a plain game row, indexing the whole feed by
     * position.
     */
    private void showCancelBespeakItemDialog(final int position) {
        new NoticeDialog.Builder(getContext())
                .setTitleResId(R.string.playmods_dlg_ad_action_not_support_title)
                .setMessageResId(R.string.playmods_260_tips_cancel_pre_register)
                .setSecondButtonResId(R.string.playmods_260_btn_think_again)
                .setFirstButtonResId(R.string.playmods_260_btn_confirm_cancel)
                .setPositiveListener(new DialogClickListener() {

                    @Override
                    public void onClick(View v, BaseDialog dialog) {
                        GameInfoAndTagBean gameInfo = (GameInfoAndTagBean) getItems().get(position);
                        BespeakGameItem bespeakInfo = gameInfo.bespeakInfo;
                        presenter.cancelBespeakGame(bespeakInfo.gameId);
                        bespeakInfo.myStatus = 1;
                        bespeakInfo.bespeakNum--;
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }
}
