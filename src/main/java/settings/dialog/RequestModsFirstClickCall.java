/*
 * Closure for the choice dialog's cancel button: run unpacks the listener, view and join point
 * from the state array in that order, calls FirstButtonListener.handleClick and returns null.
 */
package settings.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class RequestModsFirstClickCall extends org.aspectj.runtime.internal.AroundClosure
{
    public RequestModsFirstClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        Object[] state = this.state;
        FirstButtonListener.handleClick((FirstButtonListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
