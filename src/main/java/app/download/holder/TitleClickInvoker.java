/*
 * Closure the click aspect proceeds through for the pause/resume toggle; run unpacks the listener,
 * view and join point from state, calls dispatchToggle and passes on its NoSuchMethodException.
 */
package app.download.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleClickInvoker extends AroundClosure {

    public TitleClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws NoSuchMethodException {
        Object[] objArr2 = this.state;
        TitleToggleClickListener.dispatchToggle((TitleToggleClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
