/*
 * When the click aspect proceeds, run forwards the listener, view and join point stored at
 * construction to RequestModsClickListener.onRequestModsClick; the declared Throwable lets its
 * exceptions pass straight out.
 */
package app.game.detail;

import android.view.View;

import app.game.detail.GameDetailPagerFragment.RequestModsClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestModsClickInvoker extends AroundClosure {
    public RequestModsClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        RequestModsClickListener.onRequestModsClick((RequestModsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
