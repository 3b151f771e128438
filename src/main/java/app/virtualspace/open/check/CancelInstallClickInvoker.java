/*
 * Closure passed to AdManager.aspectOf().aroundClick for the update prompt's negative button. Its
 * run unpacks state as listener, view and join point and calls onCancelInstallClick_aroundBody1.
 */
package app.virtualspace.open.check;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelInstallClickInvoker extends AroundClosure {

	public CancelInstallClickInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state = this.state;
		CancelInstallListener.onCancelInstallClick_aroundBody1((CancelInstallListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
