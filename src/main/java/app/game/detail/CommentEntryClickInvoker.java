/*
 * Wraps a comment-entry click for the around advice: the state array must hold the listener, the
 * view and the join point in that order, or the casts in run fail with ClassCastException.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.CommentClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentEntryClickInvoker extends AroundClosure {
    public CommentEntryClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentClickListener.onCommentClick((CommentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
