/*
 * Around-advice closure for the pay cooperation click: state must hold the listener, the view and
 * the join point, in that order, and run passes them to onPayClick and returns null.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.PayCooperationClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayCooperationClickInvoker extends AroundClosure {
    public PayCooperationClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayCooperationClickListener.onPayClick((PayCooperationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
