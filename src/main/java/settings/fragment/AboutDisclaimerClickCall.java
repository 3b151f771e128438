/*
 * Closure for the About page's disclaimer item: run reads the listener, view and join point from
 * the state array in that order and calls DisclaimerClickListener.handleClick.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class AboutDisclaimerClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public AboutDisclaimerClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        DisclaimerClickListener.handleClick((DisclaimerClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
