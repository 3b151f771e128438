/*
 * Closure that AdManager's aroundClick runs to carry out the first button's click: it unpacks the
 * stored listener, view and join point and calls dispatchClick.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkManagerFirstClickInvoker extends AroundClosure {

    public ApkManagerFirstClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ApkManagerFirstClickListener.dispatchClick((ApkManagerFirstClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
