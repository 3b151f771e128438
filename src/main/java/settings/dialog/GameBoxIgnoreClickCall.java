package settings.dialog;

import android.view.View;

import h1.a.b.JoinPoint;

/**
 * Wraps an ignore-button click so AdManager can run it later as a closure.
 */
public class GameBoxIgnoreClickCall extends h1.a.c.b.AroundClosure
{
    public GameBoxIgnoreClickCall(Object[] objects)
    {
        super(objects);
    }
    
    @Override
    public Object run(Object[] params)
    {
        // state holds listener, view and join point, in the order IgnoreUpdateListener.onClick
        // builds it.
        Object[] state = this.state;
        IgnoreUpdateListener.handleClick((IgnoreUpdateListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
