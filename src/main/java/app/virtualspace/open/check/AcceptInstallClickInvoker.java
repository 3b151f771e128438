/*
 * Closure passed to AdManager.aspectOf().aroundClick for the accept button. Its run unpacks the
 * listener, view and join point from state, in that order, and calls
 * onAcceptInstallClick_aroundBody1.
 */
package app.virtualspace.open.check;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AcceptInstallClickInvoker extends AroundClosure {

	public AcceptInstallClickInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state = this.state;
		AcceptInstallListener.onAcceptInstallClick_aroundBody1((AcceptInstallListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
