/*
 * Replays a LoginButtonClickListener click once around advice proceeds. The three captured values
 * are cast from state by position, and run's own arguments are not read.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginButtonClickCall extends AroundClosure {
    public LoginButtonClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LoginButtonClickListener.onLoginButtonClick_aroundBody0((LoginButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
