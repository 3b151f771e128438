/*
 * Holds the ad-click listener, the clicked View and the join point as closure state, so the ad
 * aspect can run the listener's click body through run.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdClickInvoker extends AroundClosure
{

    public AdClickInvoker(Object[] objArr)
    {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws NoSuchMethodException
    {
        Object[] objArr2 = this.state;
        // Slots follow the order built in ShareToDownAdClickListener.onClick: listener, view, join
        // point. The run argument is ignored.
        ShareToDownAdClickListener.handleClick((ShareToDownAdClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
