/*
 * Lets AdManager's click advice run a pending native ad close tap through proceed, using listener,
 * view and join point stored in that order.
 */
package app.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven onClick body of NativeAdCloseClickListener.
public class NativeAdCloseInvoker extends AroundClosure {

    public NativeAdCloseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NativeAdCloseClickListener.onClickBody((NativeAdCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
