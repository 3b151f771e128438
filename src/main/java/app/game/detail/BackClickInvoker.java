/*
 * Closure handed to the click aspect: when run, it calls the back-click body with the listener,
 * view and join point stored in state slots 0, 1 and 2, ignoring args.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.BackClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickInvoker extends AroundClosure {
    public BackClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onBackClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
