package app.game.comment;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.image.ImageLoader;
import app.ui.holder.CommentTranslateBinding;
import app.ui.holder.ReplyPictureBinding;
import app.ui.holder.ViewBinding;
import lib.utils.DateFormatter;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.android.widget.text.ReplyContentTextView;
import com.dalbera.lib.bean.comment.CommentBean;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base of the comment rows. Subclasses point the shared view fields at their own layout's views
 * (in init or the constructor); bindData then shows the comment's text and time in them.
 */
public class BaseItemHolder<B extends ViewBinding> extends BaseRecyclerHolder<CommentItemBean, B> {
    public ReplyContentTextView commentView;
    public TextView timeView;
    public View replyView;
    public View shareView;
    public View moreView;
    public View reportView;
    public View deleteView;
    public View editView;
    public View footerView;
    public CommentTranslateBinding actionView;
    /**
     * Detail mode: the row shows the comment's footer (its reply and share bar).
     */
    public boolean detailMode;
    private ReplyPictureBinding auxView;

    public BaseItemHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    public BaseItemHolder(B binding, RecyclerView.Adapter adapter) {
        super(binding, adapter);
    }

    public BaseItemHolder<B> setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
        return this;
    }

    /**
     * The pictures strip, where the official reply's pictures show.
     */
    public void initAuxView(ReplyPictureBinding auxView) {
        this.auxView = auxView;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    @Override
    public void bindData(CommentItemBean commentItemBean, int i) {
        super.bindData(commentItemBean, i);
        if (this.commentView != null) {
            this.commentView.setCommentBean(commentItemBean.getComment());
        }
        if (this.timeView != null) {
            this.timeView.setText(DateFormatter.formatTime(commentItemBean.getComment().createTime));
        }
        if (this.footerView != null) {
            this.footerView.setVisibility(this.detailMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the official reply's pictures in the pictures strip, or hides it when there are none.
     */
    public void bindOfficialReply(CommentBean comment) {
        if (this.auxView == null || this.auxView.root == null) {
            return;
        }
        LinearLayout strip = this.auxView.root;
        strip.removeAllViews();
        if (comment.officialImgs == null || comment.officialImgs.isEmpty()) {
            strip.setVisibility(View.GONE);
            return;
        }
        strip.setVisibility(View.VISIBLE);
        for (String url : comment.officialImgs) {
            ImageView picture = new ImageView(getContext());
            strip.addView(picture);
            new ImageLoader.ImageLoadRequest().setContext(getContext()).setUrl(url).setTarget(picture).load();
        }
    }
}
