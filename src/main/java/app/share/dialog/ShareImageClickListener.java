/*
 * Click listener for the save button of ShareImageDialog2. onClick does not save directly: it
 * builds a join point, wraps itself, the view and that join point in a closure, and hands it to
 * AdManager's aroundClick. handleClick holds the click's actual work on the dialog.
 */
package app.share.dialog;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareImageClickListener implements View.OnClickListener
{
    /**
     * Static join-point metadata, built once in the static block and reused by every onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    public final ShareImageDialog2 dialog;

    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("DlgShareImage.java", ShareImageClickListener.class);
        // Signature strings are metadata handed to the aspect through the join point; onClick does
        // not read them.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareImage$1", "android.view.View", "v", "", "void"), 78);
    }

    public ShareImageClickListener(ShareImageDialog2 dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Passing null to saveImage(Runnable) selects the gallery branch with its toast. The dialog is
     * then closed.
     */
    public static final void handleClick(ShareImageClickListener shareImageClickListener, View view, JoinPoint joinPoint)
    {
        shareImageClickListener.dialog.saveImage(null);
        shareImageClickListener.dialog.dismiss();
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // State order is listener, view, join point; the closure reads its slots by index, so
            // this order must not change.
            AdManager.aspectOf().aroundClick(new SystemShareClickInvoker(new Object[]{this, view, proceedingJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Rethrows whatever the aspect throws, checked or not, without wrapping, since onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
