package app.core.plugin.module.ui.widget.notice;

import android.view.View;

import com.dalbera.plugin.virtual_space.ui.widget.notice.PackageInfoAcceptListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of PackageInfoAcceptListener's click for the click aspect: runs acceptNotice with the listener, view and join point it
 * was given.
 */
public class PackageInfoAcceptAdvice extends AroundClosure {
    public PackageInfoAcceptAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PackageInfoAcceptListener.acceptNotice((PackageInfoAcceptListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
