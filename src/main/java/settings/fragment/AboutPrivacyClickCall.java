/*
 * Closure for the About page's privacy item: run reads the listener, view and join point from the
 * state array in that order and calls PrivacyClickListener.handleClick.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class AboutPrivacyClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public AboutPrivacyClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        PrivacyClickListener.handleClick((PrivacyClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
