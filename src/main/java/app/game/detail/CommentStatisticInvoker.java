package app.game.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of GameDetailPagerFragment.onCommentClick after its statistic. State: fragment,
 * join point.
 */
public class CommentStatisticInvoker extends AroundClosure {
    public CommentStatisticInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        GameDetailPagerFragment.onCommentInvoked((GameDetailPagerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
