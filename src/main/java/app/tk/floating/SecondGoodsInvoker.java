/*
 * Closure the aspect runs to proceed with a second goods tap. It ignores run's argument and
 * rebuilds the call from the state array filled in onClick.
 */
package app.tk.floating;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondGoodsInvoker extends AroundClosure {

    public SecondGoodsInvoker(Object[] args) {
        super(args);
    }

    // Runs the original click body when the aspect proceeds.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondGoodsClickListener.onGoodsClicked((SecondGoodsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
