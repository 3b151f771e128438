/*
 * Closure for the About page's terms item: run reads the listener, view and join point from the
 * state array in that order and calls TermsClickListener.handleClick.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class AboutTermsClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public AboutTermsClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        TermsClickListener.handleClick((TermsClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
