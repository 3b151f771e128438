/*
 * Carries a bespeak click into the around advice; run unpacks state as listener, view and join
 * point, in that order, calls the static click body and returns null whatever args hold.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.BespeakClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BespeakClickInvoker extends AroundClosure {
    public BespeakClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BespeakClickListener.onBespeakClick((BespeakClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
