/*
 * Info tab of a game detail page, built as one mixed list whose row kinds are told apart by
 * integer view types. loadData hands the game detail and the two game lists to
 * InfoPresenter.loadInfo, and getItemLayout and createItemHolder map each type to a layout and a
 * holder. The detail and both lists should therefore be set before loading. Article rows are the
 * only ones that react to a tap here.
 */
package app.game.detail;

import app.game.contract.InfoContract;
import app.game.holder.detail.ArticleItemViewHolder;
import app.game.holder.detail.DescViewHolder;
import app.game.holder.detail.DetailViewHolder;
import app.game.holder.detail.FallbackViewHolder;
import app.game.holder.detail.ModViewHolder;
import app.game.holder.detail.PictureViewHolder;
import app.game.holder.detail.RecommendViewHolder;
import app.game.holder.detail.TagsViewHolder;
import app.game.holder.detail.TocaViewHolder;
import app.game.holder.detail.TranslateViewHolder;
import app.game.holder.detail.UpdateViewHolder;
import app.game.presenter.InfoPresenter;
import app.ui.analytics.Analytics;
import app.core.lib.content.article.ArticleNavigator;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.FragmentRecyclerBinding;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.lib.article.bean.ArticleItemBean;
import com.dalbera.lib.bean.BaseBean;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.video.R;

import java.util.List;

/**
 * 详情游戏界面
 */
public class GameDetailInfoFragment extends RecycleLinearFragment<InfoPresenter, BaseBean, FragmentRecyclerBinding> implements InfoContract {

    private static final String TAG = GameDetailInfoFragment.class.getSimpleName();

    /**
     * Handed to holders of type 8 at creation; reassigning the field later does not change the
     * list a holder already got.
     */
    public List<GameInfoAndTagBean> recommendGames;

    /**
     * Same role as recommendGames, but for type 9 holders.
     */
    public List<GameInfoAndTagBean> topGames;

    private GameDetailBean gameDetail;

    @Override
    public void setRecommendGames(List<GameInfoAndTagBean> list) {
        this.recommendGames = list;
    }

    @Override
    public void scrollToTop() {
        // Jumps to the first row without animation.
        this.layoutManager.scrollToPosition(0);
    }

    @Override
    public String getPageName() {
        return "GameDetailInfoFragment";
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        // The type checks here must stay in step with createItemHolder: both handle 12, 10 and 2
        // to 11, and any other type gets the article card layout with a FallbackViewHolder.
        if (12 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_toca;
        }
        if (10 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_magic_translate_item;
        }
        if (2 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_mod;
        }
        else if (3 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_picture;
        } else if (4 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_tags;
        } else if (5 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_desc;
        } else if (6 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_update;
        } else if (7 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_detail;
        } else if (8 == viewType ||
                9 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_recommend;
        } else if (11 == viewType) {
            return net.playmods.joker.R.layout.fragment_game_detail_info_article_item;
        } else {
            return net.playmods.joker.R.layout.fragment_home_item_card_article_item;
        }
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View item, int viewType) {
        if (12 == viewType) {
            TocaViewHolder tocaViewHolder = new TocaViewHolder(item, adapter);
            return tocaViewHolder;
        }
        if (10 == viewType) {
            return new TranslateViewHolder(item, this.adapter);
        } else if (2 == viewType) {
            return new ModViewHolder(item, this.adapter);
        } else if (3 == viewType) {
            return new PictureViewHolder(item, this.adapter);
        } else if (4 == viewType) {
            return new TagsViewHolder(item, this.adapter);
        } else if (5 == viewType) {
            // Only the description holder gets a reference back to this fragment, set as its info
            // view.
            DescViewHolder descViewHolder = new DescViewHolder(item, this.adapter);
            descViewHolder.setInfoView(this);
            return descViewHolder;
        } else if (6 == viewType) {
            return new UpdateViewHolder(item, this.adapter);
        } else if (7 == viewType) {
            return new DetailViewHolder(item, this.adapter);
        } else if (8 == viewType) {
            return new RecommendViewHolder(item, this.adapter).setGames(this.recommendGames);
        } else if (9 == viewType) {
            return new RecommendViewHolder(item, this.adapter).setGames(this.topGames);
        } else if (11 == viewType) {
            return new ArticleItemViewHolder(item, this.adapter);
        } else {
            return new FallbackViewHolder(item, this.adapter);
        }
    }

    @Override
    public void setTopGames(List<GameInfoAndTagBean> list) {
        this.topGames = list;
    }

    @Override
    public void onItemClick(View view, int position, BaseBean baseBean) {
        // Only article rows open anything; taps on other row kinds are ignored.
        if (baseBean instanceof ArticleItemBean) {
            ArticleNavigator.openArticle(activity, (ArticleItemBean) baseBean);
            Analytics.clickArticle();
        }
    }

    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    public void loadData() {
        // Base loading runs first; then the presenter gets the detail and whatever the two lists
        // hold right now, which is null for either list whose setter has not run.
        super.loadData();
        ((InfoPresenter) this.presenter).loadInfo(this.gameDetail, this.recommendGames, this.topGames);
    }

    /**
     * Left empty, so this screen does nothing extra when it is told the data is empty.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void initView(View root, LayoutInflater inflater) {
        super.initView(root, inflater);
        this.recyclerView.setBackgroundResource(R.color.color_common_white);
        this.recyclerView.setDividerHeight(0);
        this.recyclerView.setHorizontalDrawable(null);
    }

}
