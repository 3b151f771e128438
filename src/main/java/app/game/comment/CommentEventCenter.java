package app.game.comment;

import com.dalbera.android.bean.game.comment.CommentItemBean;

import app.core.lib.manager.BaseManager;

/**
 * Tells the screens that show comments when a comment was written, changed or removed, so they
 * load their lists again.
 */
public class CommentEventCenter extends BaseManager<CommentEventCenter.CommentListener> {

    public interface CommentListener {
        void onCommentUpdated(CommentItemBean comment);
    }

    private static volatile CommentEventCenter instance;

    private CommentEventCenter() {
    }

    public static CommentEventCenter getInstance() {
        if (instance == null) {
            synchronized (CommentEventCenter.class) {
                if (instance == null) {
                    instance = new CommentEventCenter();
                }
            }
        }
        return instance;
    }

    public void register(CommentListener listener) {
        addListener(listener);
    }

    public void unregister(CommentListener listener) {
        removeListener(listener);
    }
}
