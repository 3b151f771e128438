/*
 * Closure for the show-detail click: run unpacks state slots 0 to 2 as listener, view and join
 * point, calls ShowDetailClickListener.onShowDetailClick, returns null, and may throw
 * NoSuchMethodException.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.ShowDetailClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDetailClickInvoker extends AroundClosure {
    public ShowDetailClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        ShowDetailClickListener.onShowDetailClick((ShowDetailClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
