package app.game.request;

import com.dalbera.android.bean.game.comment.CommentItemBean;
import com.dalbera.lib.bean.ArrayDataBean;

import app.core.lib.network.request.BaseRequest;

/**
 * One page of a game's comments, newest first; with a language, only the comments written in it.
 */
public class CommentListRequest extends BaseRequest<ArrayDataBean<CommentItemBean>> {

    public CommentListRequest(String gameId, String lang, int page) {
        super("comment/list");
        put("gameId", gameId);
        put("lang", lang);
        put("page", page);
    }
}
