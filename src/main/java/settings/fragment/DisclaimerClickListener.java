/*
 * Handles clicks on the About page's disclaimer item. Each click is wrapped in an
 * AboutDisclaimerClickCall closure together with a join point and handed to AdManager's
 * around-click advice. The closure's handleClick then opens the disclaimer page through the
 * fragment.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class DisclaimerClickListener implements View.OnClickListener{
    public final AboutFragment fragment;

    public DisclaimerClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Shared static part, built once when the class loads, that describes an execution of
     * onClick(View).
     */
    private static JoinPoint.StaticPart joinPoint;

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory=new Factory("AboutFragment.java",DisclaimerClickListener.class);
        joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalbera.lib.settings.fragment.AboutFragment$3","android.view.View","v","","void"),51);
    }

    /**
     * Static entry point that the closure calls; it uses only the fragment from the listener, not
     * the view or join point.
     */
    public static final void handleClick(DisclaimerClickListener listener,View v,JoinPoint jp)
    {
        AboutFragment fragment=listener.fragment;
        fragment.openDisclaimer();
    }

    /**声明免责*/
    @Override
    public void onClick(View v) {
        // Any Throwable from building the join point, from the advice or from opening the page
        // reaches the caller unchanged through rethrow.
        try {
            JoinPoint jp= Factory.makeJP(joinPoint,this, this, v);
            AdManager adManager=AdManager.aspectOf();
            AboutDisclaimerClickCall call=new AboutDisclaimerClickCall(new Object[]{this,v,jp});
            // openDisclaimer runs only if AdManager.aroundClick invokes the closure, because onClick
            // never calls it directly.
            adManager.aroundClick(call.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // passes checked exceptions of the advice on without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
