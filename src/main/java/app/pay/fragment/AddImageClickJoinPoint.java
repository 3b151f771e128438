/*
 * Closure handed to the around-click advice. When run, it ignores its arguments and calls
 * AddImageClickListener.openImagePicker with the listener, view and join point stored at
 * construction.
 */
package app.pay.fragment;

import android.view.View;

public class AddImageClickJoinPoint extends org.aspectj.runtime.internal.AroundClosure {

    public AddImageClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AddImageClickListener.openImagePicker(
                (AddImageClickListener) this.state[0],
                (View) this.state[1],
                (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
