/*
 * Closure that AdManager's aroundClick runs to carry out the third button's click: it unpacks the
 * stored listener, view and join point and calls dispatchClick.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkManagerThirdClickInvoker extends AroundClosure {

    public ApkManagerThirdClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ApkManagerThirdClickListener.dispatchClick((ApkManagerThirdClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
