/*
 * Comment tab of a game detail page. A header shows the score, comment count, star breakdown and
 * language switch; the rows are comments; and a blank spacer sits below them. setGameDetail must
 * be called before loading, because loadData, renderData and bindStar all read the game from it.
 * The language classes in this package reach private fields through the static accessors, and
 * comment edits arrive through CommentEventCenter, which this fragment joins in bindStar and
 * leaves in onDestroy.
 */
package app.game.detail;

import app.game.comment.CommentEventCenter;
import app.game.contract.CommentContract;
import app.game.holder.GameDetailCommentItemHolder;
import app.game.listener.CommentCountListener;
import app.game.presenter.CommentPresenter;
import app.ui.format.ScoreFormatter;
import app.ui.fragment.RecycleLinearFragment;
import app.ui.holder.CommentHeaderBinding;
import app.ui.holder.FragmentRecyclerBinding;
import app.ui.presenter.BasePresenter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.util.Dimens;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.android.bean.game.GameDetailBean;
import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.android.bean.game.comment.CommentStarBean;
import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;
import com.dalbera.lib.bean.game.GameInfo;
import com.dalbera.lib.bean.setting.LanguageBean;

import net.playmods.joker.R;

/**
 * 详情评论界面
 */
public class GameDetailCommentFragment extends RecycleLinearFragment<CommentPresenter, CommentItemBean, FragmentRecyclerBinding> implements CommentContract {

    private LanguageBean language;
    private CommentHeaderBinding commentBinding = new CommentHeaderBinding();
    private GameDetailBean gameDetail = null;
    public int gameId = 0;
    public boolean loading = false;
    private View emptyView = null;
    public CommentCountListener countListener = null;

    /**
     * Static accessors let CommentLanguageClickListener and LanguageSelectCallback read and change
     * private state; setLanguage returns its argument.
     */
    public static LanguageBean getLanguage(GameDetailCommentFragment fragment) {
        return fragment.language;
    }

    public static LanguageBean setLanguage(GameDetailCommentFragment fragment, LanguageBean language) {
        fragment.language = language;
        return language;
    }

    public static CommentHeaderBinding getCommentBinding(GameDetailCommentFragment fragment) {
        return fragment.commentBinding;
    }

    public static BasePresenter getPresenter(GameDetailCommentFragment fragment) {
        return fragment.presenter;
    }

    public static Activity getActivity(GameDetailCommentFragment fragment) {
        return fragment.activity;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * The base status text is hidden right after being shown, so on empty data only the header's
     * noCommentView, set in renderData, signals it.
     */
    @Override
    public void showEmptyView(CharSequence status) {
        super.showEmptyView(status);
        View frame = statusTextView;
        if (frame != null) {
            frame.setVisibility(View.GONE);
        }
    }

    public void setGameDetail(GameDetailBean detail) {
        gameDetail = detail;
    }

    @Override
    public void loadData() {
        super.loadData();
        this.loading = true;
        // Throws NullPointerException if setGameDetail has not supplied a detail yet.
        this.presenter.loadComments(String.valueOf(this.gameDetail.getGame().id));
    }

    @Override
    public void renderData(EntityResponseBean<ArrayDataBean<CommentItemBean>> data, boolean isRefresh) {
        super.renderData(data, isRefresh);

        GameInfo game = this.gameDetail.getGame();
        float realScore = game.score;
        // The fixed score replaces the live one only with more than 10 comments and a positive
        // fixed value: 11 comments with fixedScore 4.5 show 4.5, while 10 comments show
        // game.score.
        if (data.data.totalCount > 10 && game.fixedScore > 0) {
            realScore = game.fixedScore;
        }
        this.commentBinding.scoreView.setText(ScoreFormatter.format(realScore, Dimens.scoreDecimalSize));
        // Example: a total of 25 renders as "(25)".
        this.commentBinding.countView.setText(String.format("(%s)", data.data.totalCount));

        if (data.data.totalCount == 0) {
            this.commentBinding.noCommentView.setVisibility(View.VISIBLE);
        } else {
            this.commentBinding.noCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View root, LayoutInflater inflater) {
        super.initView(root, inflater);
        this.commentBinding.inflate(inflater);
        this.recyclerView.addHeaderView(this.commentBinding.root);

        this.emptyView = new View(this.activity);
        // This blank footer adds Dimens.commentFooterHeight of space below the last comment;
        // hideEmpty and onCommentUpdated hide it, and onLoadFinished shows it again.
        this.emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dimens.commentFooterHeight));
        this.recyclerView.addFooterView(this.emptyView);

        this.startLoading();
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View item, int viewType) {
        // View types 11, 21, 31 and 41 turn on detail mode; every other type gets the plain
        // holder.
        return new GameDetailCommentItemHolder(item, this.adapter).setDetailMode(11 == viewType || 21 == viewType || 31 == viewType || 41 == viewType);
    }

    @Override
    public int getItemType(int position) {
        // The row type comes from the comment inside each item, so the detail-mode check in
        // createItemHolder depends on that value.
        return this.dataList.get(position).getComment().getViewType();
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        return R.layout.layout_comment_item;
    }

    @Override
    public String getPageName() {
        return "GameDetailCommentFragment";
    }

    @Override
    public void bindStar(CommentStarBean item) {
        // Sets the header from game.score alone; renderData may later swap in fixedScore once the
        // count is known.
        GameInfo gameInfo = this.gameDetail.getGame();
        this.gameId = gameInfo.id;
        CommentEventCenter.getInstance().register(this);
        this.commentBinding.scoreView.setText(ScoreFormatter.format(gameInfo.score, Dimens.scoreDecimalSize));
        this.commentBinding.starView.setCommentStarBean(item);
        this.commentBinding.languageView.setOnClickListener(new CommentLanguageClickListener(this));
    }

    @Override
    public void hideEmpty() {
        this.emptyView.setVisibility(View.GONE);
        super.hideEmpty();
    }

    @Override
    public void onLoadFinished(EntityResponseBean<ArrayDataBean<CommentItemBean>> data) {
        super.onLoadFinished(data);
        this.emptyView.setVisibility(View.VISIBLE);
        // The listener is optional and receives data.data.totalCount from the response.
        if (this.countListener != null) {
            this.countListener.onCountChanged(data.data.totalCount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindStar.
        CommentEventCenter.getInstance().unregister(this);
    }

    @Override
    public void onCommentUpdated(CommentItemBean comment) {
        // Updates are ignored when null, when no detail is set yet, or when they belong to another
        // game; otherwise the spacer is hidden and the presenter reloads the list.
        if (comment == null) {
            return;
        }
        if (this.gameDetail == null) {
            return;
        }
        if (comment.getComment().gameId != this.gameDetail.getGame().id) {
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.presenter.reloadData();
    }

}
