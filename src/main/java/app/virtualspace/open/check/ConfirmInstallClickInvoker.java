/*
 * Closure passed to AdManager.aspectOf().aroundClick for the update prompt's positive button. Its
 * run unpacks listener, view and join point and calls onConfirmInstallClick_aroundBody1.
 */
package app.virtualspace.open.check;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmInstallClickInvoker extends AroundClosure {

	public ConfirmInstallClickInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state = this.state;
		ConfirmInstallListener.onConfirmInstallClick_aroundBody1((ConfirmInstallListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
