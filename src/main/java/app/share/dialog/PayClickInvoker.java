/*
 * Holds the pay-click listener, the clicked View and the join point as closure state, so the ad
 * aspect can run the listener's click body through run.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayClickInvoker extends AroundClosure
{

    public PayClickInvoker(Object[] objArr)
    {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable
    {
        Object[] objArr2 = this.state;
        // Slots follow the order built in ShareToDownPayClickListener.onClick: listener, view,
        // join point. The run argument is ignored.
        ShareToDownPayClickListener.handleClick((ShareToDownPayClickListener) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
