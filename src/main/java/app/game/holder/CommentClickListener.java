/*
 * Opens the comment detail page when a comment row on the game detail list is tapped, wrapping the
 * tap in the click aspect's around advice. onClick creates a join point from the static part built
 * once in the static initializer and hands listener, view and join point to a
 * GameDetailClickInvocation. The advice's proceed then calls navigateToComment.
 */
package app.game.holder;

import android.view.View;

import app.page.comment.CommentDetailPage;
import app.aspect.AdManager;

import com.dalbera.android.bean.game.comment.CommentItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    public final GameDetailCommentItemHolder holder;

    static {
        initAspectPoint();
    }

    public CommentClickListener(GameDetailCommentItemHolder gameDetailCommentItemHolder) {
        this.holder = gameDetailCommentItemHolder;
    }

    private static void initAspectPoint() {
        Factory factory = new Factory("GameDetailCommentItemHolder.java", CommentClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.adapter.game.GameDetailCommentItemHolder$1", "android.view.View", "v", "", "void"), 52);
    }

    public static final void navigateToComment(CommentClickListener commentClickListener, View view, JoinPoint joinPoint1) {
        // Reads the holder's item at click time, so a row tapped before any bindData has nothing
        // to open and returns.
        CommentItemBean commentItemBean = (CommentItemBean) GameDetailCommentItemHolder.itemOf(commentClickListener.holder);
        if (commentItemBean == null) {
            return;
        }
        // The comment id goes to the page as a string; the two flags are forwarded as they stand.
        CommentDetailPage.open(commentClickListener.holder.getContext(), String.valueOf(commentItemBean.getComment().id), false, true);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint w = Factory.makeJP(joinPoint, this, this, view);
            // The click runs through the click aspect's around advice.
            AdManager.aspectOf().aroundClick(new GameDetailClickInvocation(new Object[]{this, view, w}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
