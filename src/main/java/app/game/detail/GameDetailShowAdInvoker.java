package app.game.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the empty body of GameDetailPagerFragment.showAd, around which the interstitial is shown.
 * State: fragment, join point.
 */
public class GameDetailShowAdInvoker extends AroundClosure {
    public GameDetailShowAdInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        GameDetailPagerFragment.onShowAdInvoked((GameDetailPagerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
