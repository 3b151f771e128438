package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PictureClickInvoker extends AroundClosure {

    public PictureClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // State is listener, view, join point, in the order its caller packed them. The casts
        // depend on that order.
        WifiToggleClickListener.dispatchClick((WifiToggleClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
