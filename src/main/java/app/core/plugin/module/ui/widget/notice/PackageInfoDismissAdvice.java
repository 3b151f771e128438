package app.core.plugin.module.ui.widget.notice;

import android.view.View;

import com.dalbera.plugin.virtual_space.ui.widget.notice.PackageInfoDismissListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of PackageInfoDismissListener's click for the click aspect: runs dismissNotice with the listener, view and join point it
 * was given.
 */
public class PackageInfoDismissAdvice extends AroundClosure {
    public PackageInfoDismissAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PackageInfoDismissListener.dismissNotice((PackageInfoDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
