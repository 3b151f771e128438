/*
 * CloseClickListener.onClick builds this. When AdManager's advice proceeds, run hands the captured
 * listener, View and JoinPoint to logAndClose, which goes back or closes the ad page.
 */
package app.ui.interactad;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractClickCall extends AroundClosure {
    public InteractClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.logAndClose((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
