package app.share.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveImageInvoker extends AroundClosure
{

    public SaveImageInvoker(Object[] objArr)
    {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr)
    {
        Object[] objArr2 = this.state;
        // The state slots are fixed by saveImage(Runnable) as dialog, runnable, join point, in that
        // order. The run argument is ignored.
        ShareImageDialog2.saveImage((ShareImageDialog2) objArr2[0], (Runnable) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
