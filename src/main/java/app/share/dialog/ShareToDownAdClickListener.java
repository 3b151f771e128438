/*
 * Click listener for the watch-ad button of ShareToDownDialog. onClick builds a join point and
 * wraps itself, the view and the join point in an AdClickInvoker passed to AdManager's
 * aroundClick. The closure calls handleClick, which calls the dialog's onWatchAd; that dismisses
 * the dialog and informs the listener.
 */
package app.share.dialog;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareToDownAdClickListener implements View.OnClickListener
{
    /**
     * Built once in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    public final ShareToDownDialog dialog;

    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("DlgShareToDown.java", ShareToDownAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareToDown$2", "android.view.View", "v", "", "void"), 61);
    }

    public ShareToDownAdClickListener(ShareToDownDialog dialog)
    {
        this.dialog = dialog;
    }

    public static final void handleClick(ShareToDownAdClickListener shareToDownAdClickListener, View view, JoinPoint joinPoint) throws NoSuchMethodException
    {
        // The view and join point are unused; the work is only the dialog's onWatchAd.
        shareToDownAdClickListener.dialog.onWatchAd();
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // State order is listener, view, join point, as AdClickInvoker reads it by index.
            AdManager.aspectOf().aroundClick(new AdClickInvoker(new Object[]{this, view, proceedingJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Aspect exceptions, including checked ones, escape onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
