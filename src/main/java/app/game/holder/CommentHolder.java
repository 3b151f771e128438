/*
 * Binds an official-comment row: the constructor points the base holder's shared view slots at
 * this layout's content, time, translate and picture views. bindData fills the comment text, its
 * formatted creation time and the official reply.
 */
package app.game.holder;

import app.game.comment.BaseItemHolder;
import lib.utils.DateFormatter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.OfficialCommentHolder;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.lib.bean.comment.CommentBean;

public class CommentHolder extends BaseItemHolder<OfficialCommentHolder> {
    public CommentHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
        this.commentView = this.binding.contentView;
        this.timeView = this.binding.timeView;
        this.actionView = this.binding.translateHolder;
        this.footerView = this.binding.translateLayout;
        initAuxView(this.binding.pictureHolder);
    }

    @Override
    public void bindData(CommentItemBean commentItemBean, int i) {
        super.bindData(commentItemBean, i);
        CommentBean comment = commentItemBean.getComment();
        this.commentView.setCommentBean(comment);
        // createTime is boxed to a Long before formatting, and bindOfficialReply is given the
        // whole comment rather than single fields.
        this.timeView.setText(DateFormatter.formatTime(Long.valueOf(comment.createTime)));
        bindOfficialReply(comment);
    }
}
