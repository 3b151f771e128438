package app.share.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LaunchGooglePayInvoker extends AroundClosure
{

    public LaunchGooglePayInvoker(Object[] objArr)
    {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr)
    {
        Object[] objArr2 = this.state;
        // Slots are as built in startGooglePayActivity: the dialog, then the join point. The run
        // argument is ignored.
        ShareToDownDialog.launchGooglePay((ShareToDownDialog) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
