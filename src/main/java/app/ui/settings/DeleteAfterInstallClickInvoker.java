/*
 * Closure for the delete-after-install click. run unpacks state as listener, view and join point,
 * in the order the listener stored them, forwards them to dispatchClick and returns null.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteAfterInstallClickInvoker extends AroundClosure {
    public DeleteAfterInstallClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
        DeleteAfterInstallClickListener.dispatchClick((DeleteAfterInstallClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
