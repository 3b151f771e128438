/*
 * Closure passed to AdManager.aspectOf().aroundClick for the install prompt's negative button. Its
 * run unpacks listener, view and join point from state and calls onSkipInstallClick_aroundBody1.
 */
package app.virtualspace.open.check;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkipInstallClickInvoker extends AroundClosure {

	public SkipInstallClickInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state = this.state;
		SkipInstallListener.onSkipInstallClick_aroundBody1((SkipInstallListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
