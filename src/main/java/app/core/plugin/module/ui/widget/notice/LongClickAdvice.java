package app.core.plugin.module.ui.widget.notice;

import android.view.View;

import com.dalbera.plugin.virtual_space.ui.widget.notice.LongClickDismissListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of LongClickDismissListener's click for the click aspect: runs dismissNotice with the listener, view and join point it
 * was given.
 */
public class LongClickAdvice extends AroundClosure {
    public LongClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LongClickDismissListener.dismissNotice((LongClickDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
