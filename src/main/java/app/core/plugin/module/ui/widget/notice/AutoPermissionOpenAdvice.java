package app.core.plugin.module.ui.widget.notice;

import android.view.View;

import com.dalbera.plugin.virtual_space.ui.widget.notice.AutoPermissionOpenListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of AutoPermissionOpenListener's click for the click aspect: runs openAppDetails with the listener, view and join point it
 * was given.
 */
public class AutoPermissionOpenAdvice extends AroundClosure {
    public AutoPermissionOpenAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AutoPermissionOpenListener.openAppDetails((AutoPermissionOpenListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
