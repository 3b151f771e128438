/*
 * Closure for the choice dialog's confirm button: run unpacks the listener, view and join point
 * from the state array in that order, calls SecondButtonListener.handleClick and returns null.
 */
package settings.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class RequestModsSecondClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public RequestModsSecondClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        SecondButtonListener.handleClick((SecondButtonListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
