/*
 * Closure through which the click aspect proceeds: run casts state[0], state[1] and state[2] back
 * to listener, view and join point, dismisses the goods dialog and returns null.
 */
package app.tk.floating;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsCloseInvoker extends AroundClosure {

    public GoodsCloseInvoker(Object[] args) {
        super(args);
    }

    // Runs the original click body when the aspect proceeds.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsCloseClickListener.dismissOnClick((GoodsCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
