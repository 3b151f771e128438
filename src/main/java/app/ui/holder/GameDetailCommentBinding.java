/*
 * Binds one comment row: the author's avatar and name, the rating bar and score, the top-status
 * view, the text, the time, the official reply, the action views, and two nested bindings for the
 * translate block and the reply pictures. The nested bindings are created anew on each bind, so
 * rebinding a recycled row replaces them rather than reusing the earlier instances.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbera.android.widget.comment.OfficialReplyView;
import com.dalbera.android.widget.text.ReplyContentTextView;
import com.dalbera.lib.R;

/**
 * A comment row of the game detail page's comment tab (layout_comment_item).
 */
public final class GameDetailCommentBinding extends ViewBinding {
    public LinearLayout root;
    public ImageView avatarView;
    public TextView nameView;
    public RatingBar ratingBar;
    public TextView scoreView;
    public View topStatusView;
    public ReplyContentTextView likeView;
    public TextView timeView;
    public OfficialReplyView officialReplyView;
    public View replyView;
    public View shareView;
    public View moreView;
    public View reportView;
    public View deleteView;
    public View editView;
    public View footerView;
    public CommentTranslateBinding actionView;
    public ReplyPictureBinding auxView;

    @Override
    public GameDetailCommentBinding bind(View view, View container, int type) {
        // The row root must be a LinearLayout; the container stands in when view is null.
        root = (LinearLayout) (view != null ? view : container);
        avatarView = (ImageView) root.findViewById(R.id.layout_comment_item_avatar);
        nameView = (TextView) root.findViewById(R.id.layout_comment_item_name);
        ratingBar = (RatingBar) root.findViewById(R.id.layout_comment_item_rating);
        scoreView = (TextView) root.findViewById(R.id.layout_comment_item_score);
        topStatusView = root.findViewById(R.id.layout_comment_item_top);
        // likeView holds the comment text: its id is layout_comment_item_content and its type is
        // ReplyContentTextView.
        likeView = (ReplyContentTextView) root.findViewById(R.id.layout_comment_item_content);
        timeView = (TextView) root.findViewById(R.id.layout_comment_item_time);
        officialReplyView = (OfficialReplyView) root.findViewById(R.id.layout_comment_item_official);
        replyView = root.findViewById(R.id.layout_comment_item_reply);
        shareView = root.findViewById(R.id.layout_comment_item_share);
        moreView = root.findViewById(R.id.layout_comment_item_more);
        reportView = root.findViewById(R.id.layout_comment_item_report);
        deleteView = root.findViewById(R.id.layout_comment_item_delete);
        editView = root.findViewById(R.id.layout_comment_item_edit);
        footerView = root.findViewById(R.id.layout_comment_item_footer);
        // The translate and picture blocks are found by id and handed to each nested binding's
        // single-argument bind, whose result is cast back to the nested type. A missing id passes
        // null to that bind.
        actionView = (CommentTranslateBinding) new CommentTranslateBinding().bind(root.findViewById(R.id.layout_comment_translate));
        auxView = (ReplyPictureBinding) new ReplyPictureBinding().bind(root.findViewById(R.id.fragment_reply_picture));
        return this;
    }

    @Override
    public GameDetailCommentBinding inflate(LayoutInflater inflater) {
        return (GameDetailCommentBinding) inflate(inflater, R.layout.layout_comment_item, null, false);
    }

    @Override
    public View getView() {
        return root;
    }
}
