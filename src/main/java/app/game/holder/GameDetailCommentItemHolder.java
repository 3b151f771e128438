/*
 * Binds a comment row on a game detail page: the author's avatar and name, the star score, a top
 * badge and an optional official reply. init wires the base holder's shared view slots to this
 * binding and makes the whole row open the comment detail through CommentClickListener. Callers
 * can hide or blank the rating views and suppress official replies; setOfficialHidden affects only
 * later bindData calls, since the flag is read while binding.
 */
package app.game.holder;

import app.game.comment.BaseItemHolder;
import app.core.main.text.span.SpannableTextBuilder;
import lib.utils.DateFormatter;
import app.image.ImageLoader;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.GameDetailCommentBinding;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.lib.R;
import com.dalbera.lib.bean.comment.CommentBean;
import com.dalbera.plugin.user.bean.UserInfoBean;

public class GameDetailCommentItemHolder extends BaseItemHolder<GameDetailCommentBinding> {
    /**
     * When true, bindData hides the official reply even if the comment has one.
     */
    private boolean officialHidden;

    public GameDetailCommentItemHolder(GameDetailCommentBinding gameDetailCommentBinding, RecyclerView.Adapter adapter) {
        super(gameDetailCommentBinding, adapter);
    }

    // Gives the click listener access to the bound item.
    public static Object itemOf(GameDetailCommentItemHolder holder) {
        return holder.item;
    }

    @Override
    public void bindData(CommentItemBean commentItemBean, int i) {
        super.bindData(commentItemBean, i);
        UserInfoBean commentUser = commentItemBean.getCommentUser();
        new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(commentUser.headIcon).setTarget(this.binding.avatarView).circleCrop().placeholder(R.drawable.icon_user_avatar).load();
        this.binding.nameView.setText(commentUser.nickName);
        // The bar gets half the star value, so star 7 fills 3.5 stars while the score text shows
        // the raw 7.
        this.binding.ratingBar.setRating(commentItemBean.star / 2.0f);
        this.binding.scoreView.setText(getResources().getString(R.string.playmods_text_game_comment_score, String.valueOf(commentItemBean.star)));
        CommentBean comment = commentItemBean.getComment();
        // Only a topStatus of exactly 999 shows the top badge; any other value hides it, which
        // also clears a badge left by a recycled row.
        this.binding.topStatusView.setVisibility(comment.topStatus == 999L ? View.VISIBLE : View.GONE);
        // Returning early skips the reply setup, so the reply view keeps its old content but is
        // hidden.
        if (TextUtils.isEmpty(comment.officialContent) || this.officialHidden) {
            this.binding.officialReplyView.setVisibility(View.GONE);
            return;
        }
        this.binding.officialReplyView.setVisibility(View.VISIBLE);
        this.binding.officialReplyView.setImageList(comment.officialImgs);
        this.binding.officialReplyView.setReplyTime(DateFormatter.formatTime(comment.officialTime));
        // Label and content become one spanned text with bold and the text color; the
        // LinkMovementMethod set next lets its clickable spans respond to taps.
        this.binding.officialReplyView.setText(new SpannableTextBuilder().label(R.string.playmods_text_game_detail_comment_official_reply).content(comment.officialContent).bold(true).textColor(getResources().getColor(com.dalbera.video.R.color.color_text)).build());
        this.binding.officialReplyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public GameDetailCommentItemHolder hideRatingViews() {
        this.binding.ratingBar.setVisibility(View.GONE);
        this.binding.scoreView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Uses INVISIBLE rather than GONE so the rating views keep their space, and sizes the name and
     * time views to the avatar's minimum height. Unlike hideRatingViews, it does not return the
     * holder for chaining.
     */
    public void resetHeights() {
        this.binding.ratingBar.setVisibility(View.INVISIBLE);
        this.binding.scoreView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = this.binding.nameView.getLayoutParams();
        layoutParams.height = ViewCompat.getMinimumHeight(this.binding.avatarView);
        this.binding.nameView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.timeView.getLayoutParams();
        layoutParams2.height = ViewCompat.getMinimumHeight(this.binding.avatarView);
        this.timeView.setLayoutParams(layoutParams2);
    }

    public void setOfficialHidden(boolean z) {
        this.officialHidden = z;
    }

    @Override
    public void init() {
        super.init();
        this.commentView = this.binding.likeView;
        this.timeView = this.binding.timeView;
        this.replyView = this.binding.replyView;
        this.shareView = this.binding.shareView;
        this.moreView = this.binding.moreView;
        this.reportView = this.binding.reportView;
        this.deleteView = this.binding.deleteView;
        this.editView = this.binding.editView;
        this.footerView = this.binding.footerView;
        this.actionView = this.binding.actionView;
        this.itemView.setOnClickListener(new CommentClickListener(this));
        initAuxView(this.binding.auxView);
    }

    public GameDetailCommentItemHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
