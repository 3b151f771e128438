package app.game.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of GameDetailPagerFragment.startRequestModsDetailActivity after its statistic.
 * State: fragment, join point.
 */
public class RequestModsStatisticInvoker extends AroundClosure {
    public RequestModsStatisticInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        GameDetailPagerFragment.onRequestModsInvoked((GameDetailPagerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
