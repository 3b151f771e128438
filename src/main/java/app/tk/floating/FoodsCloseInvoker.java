/*
 * Closure the aspect calls to proceed into dismissOnClick. It reads listener, view and join point
 * from the constructor's state array in onClick's order and ignores run's argument.
 */
package app.tk.floating;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FoodsCloseInvoker extends AroundClosure {

    public FoodsCloseInvoker(Object[] args) {
        super(args);
    }

    // Runs the original click body when the aspect proceeds.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FoodsCloseClickListener.dismissOnClick((FoodsCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
