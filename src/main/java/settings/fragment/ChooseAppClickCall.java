/*
 * Closure for the app picker's confirm button: run reads the listener, view and join point from
 * the state array in that order and calls ChooseAppClickListener.handleClick.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ChooseAppClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public ChooseAppClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        ChooseAppClickListener.handleClick((ChooseAppClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
