/*
 * AspectJ closure that replays ShowDialogClickListener's click body. The state array must be
 * ordered listener, View, JoinPoint to match the casts in run.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogClickCall extends AroundClosure {
    public ShowDialogClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowDialogClickListener.onShowDialogClick_aroundBody0((ShowDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
