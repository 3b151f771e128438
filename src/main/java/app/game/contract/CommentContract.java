package app.game.contract;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.android.bean.game.comment.CommentStarBean;

import app.game.comment.CommentEventCenter;
import app.view.ListDataView;

/**
 * The comment tab of a game's detail page: the paged comments and the header with their stars.
 */
public interface CommentContract extends ListDataView<CommentItemBean>, CommentEventCenter.CommentListener {

    void bindStar(CommentStarBean item);
}
