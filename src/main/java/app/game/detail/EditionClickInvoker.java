/*
 * Closure from EditionClickListener.onClick; running it casts state back to that listener and view
 * and makes the fragment load its next page.
 */
package app.game.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditionClickInvoker extends AroundClosure {
    public EditionClickInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditionClickListener.onBottomClick((EditionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
