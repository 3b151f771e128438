/*
 * Handles clicks on the About page's terms item. Each click becomes an AboutTermsClickCall closure
 * that holds the listener, the view and a join point, and that closure is handed to AdManager's
 * around-click advice. handleClick, reached through the closure, makes the fragment open the terms
 * of service page.
 */
package settings.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class TermsClickListener implements View.OnClickListener{
    public final AboutFragment fragment;

    public TermsClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static part shared by all instances and created once at class load; it describes an
     * execution of onClick(View).
     */
    private static JoinPoint.StaticPart joinPoint;

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory=new Factory("AboutFragment.java",TermsClickListener.class);
        joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalbera.lib.settings.fragment.AboutFragment$2","android.view.View","v","","void"),45);
    }

    /**
     * Entry point for the closure; only the fragment from the listener is used.
     */
    public static final void handleClick(TermsClickListener listener,View v, JoinPoint jp)
    {
        AboutFragment fragment=listener.fragment;
        fragment.openTerms();
    }

    /**服务条款*/
    @Override
    public void onClick(View v) {
        // Throwables from the join point, the advice or openTerms are rethrown unchanged rather
        // than wrapped.
        try {
            JoinPoint jp= Factory.makeJP(joinPoint,this, this, v);
            AdManager adManager=AdManager.aspectOf();
            AboutTermsClickCall call=new AboutTermsClickCall(new Object[]{this,v,jp});
            // openTerms runs only if AdManager.aroundClick invokes the closure, because onClick never
            // calls it directly.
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
