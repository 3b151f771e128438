package app.game.request;

import com.dalbera.android.bean.game.comment.CommentStarBean;

import app.core.lib.network.request.BaseRequest;

/**
 * How a game's comments scored: their count and the count of each star.
 */
public class CommentStarRequest extends BaseRequest<CommentStarBean> {

    public CommentStarRequest(String gameId) {
        super("comment/star");
        put("gameId", gameId);
    }
}
