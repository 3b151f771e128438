package core.tk.archive.floating.main.aspect.archive;

import android.view.View;

import com.garnorio.tools.tk.floating.widget.archive.LoginClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed closure of the signed-out login button. state holds the listener, the view and the join point.
 */
public class LoginClosure extends AroundClosure {

    public LoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LoginClickListener.onClickBody((LoginClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
