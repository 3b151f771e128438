package app.core.plugin.module.ui.widget.notice;

import android.view.View;

import com.dalbera.plugin.virtual_space.ui.widget.notice.MiuiNetDismissListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of MiuiNetDismissListener's click for the click aspect: runs dismissNotice with the listener, view and join point it
 * was given.
 */
public class MiuiNetDismissAdvice extends AroundClosure {
    public MiuiNetDismissAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MiuiNetDismissListener.dismissNotice((MiuiNetDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
