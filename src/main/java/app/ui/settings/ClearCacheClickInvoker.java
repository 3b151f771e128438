/*
 * Wraps the clear-cache click as a closure that the AdManager advice can run. Running it hands the
 * stored listener, view and join point to the listener's dispatchClick.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearCacheClickInvoker extends AroundClosure {
    public ClearCacheClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
        ClearCacheClickListener.dispatchClick((ClearCacheClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
