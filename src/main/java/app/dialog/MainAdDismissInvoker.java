/*
 * Lets AdManager's click advice run a pending close-view tap later, via proceed, from state stored
 * at construction.
 */
package app.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven onClick body of MainAdDismissClickListener.
public class MainAdDismissInvoker extends AroundClosure {

    public MainAdDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State order is listener, view, join point, matching MainAdDismissClickListener.onClick.
        MainAdDismissClickListener.onClickBody((MainAdDismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
