/*
 * Click listener for the ad-free button of ShareToDownDialog. onClick builds a join point and
 * wraps itself, the view and the join point in a PayClickInvoker passed to AdManager's
 * aroundClick. The closure calls handleClick, which dismisses the dialog and then starts the pay
 * screen through ShareToDownDialog.startPayFromClick. The launch therefore passes through both the
 * ad aspect and the statistic aspect.
 */
package app.share.dialog;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareToDownPayClickListener implements View.OnClickListener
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
        Factory factory = new Factory("DlgShareToDown.java", ShareToDownPayClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareToDown$1", "android.view.View", "v", "", "void"), 49);
    }

    public ShareToDownPayClickListener(ShareToDownDialog dialog)
    {
        this.dialog = dialog;
    }

    public static final void handleClick(ShareToDownPayClickListener shareToDownPayClickListener, View view, JoinPoint joinPoint) throws Throwable
    {
        // The dialog closes before the pay screen opens; the listener is not told.
        shareToDownPayClickListener.dialog.dismiss();
        // Goes through startGooglePayActivity, so the launch runs under the statistic aspect.
        ShareToDownDialog.startPayFromClick(shareToDownPayClickListener.dialog);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // State order is listener, view, join point, as PayClickInvoker reads it by index.
            AdManager.aspectOf().aroundClick(new PayClickInvoker(new Object[]{this, view, proceedingJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Throwables from either aspect, checked or not, leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
