/*
 * Closure handed to AdManager for the ignore-update button: run takes the listener, view and join
 * point from the state array, in that order, and calls IgnoreUpdateListener.handleClick.
 */
package settings.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class GameBoxIgnoreClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public GameBoxIgnoreClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        IgnoreUpdateListener.handleClick((IgnoreUpdateListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
