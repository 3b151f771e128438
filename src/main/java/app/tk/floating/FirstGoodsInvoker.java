/*
 * Closure the click aspect calls to proceed. It unpacks the state array in the order onClick built
 * it (listener, view, join point) and ignores run's own argument.
 */
package app.tk.floating;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstGoodsInvoker extends AroundClosure {

    public FirstGoodsInvoker(Object[] args) {
        super(args);
    }

    // Runs the original click body when the aspect proceeds.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FirstGoodsClickListener.onGoodsClicked((FirstGoodsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
