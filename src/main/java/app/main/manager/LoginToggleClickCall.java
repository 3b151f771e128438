/*
 * When advice proceeds, run calls LoginToggleClickListener's click body with the listener, View
 * and JoinPoint stored in state at construction, not with the arguments passed to run.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginToggleClickCall extends AroundClosure {
    public LoginToggleClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginToggleClickListener.onLoginToggleClick_aroundBody0((LoginToggleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
