/*
 * Handles clicks on the choice dialog's cancel button and routes each click through AdManager's
 * around-click advice before the dialog is cancelled. onClick builds a join point from the shared
 * static part and packs the listener, view and join point into a RequestModsFirstClickCall
 * closure. It then hands that closure to AdManager, and the closure calls handleClick, which calls
 * the dialog's onCancel.
 */
package settings.dialog;

import android.view.View;

import app.aspect.AdManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FirstButtonListener implements View.OnClickListener{

    public final DlgChoiceRequestModsGameType dialog;

    public FirstButtonListener(DlgChoiceRequestModsGameType dialog) {
        this.dialog = dialog;
    }

    /**
     * Built once in the static initializer and shared by all instances; it describes an execution
     * of onClick(View).
     */
    private static JoinPoint.StaticPart joinPoint;

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory=new Factory("DlgChoiceRequestModsGameType.java",FirstButtonListener.class);
        joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalbera.lib.settings.dlg.DlgChoiceRequestModsGameType$1","android.view.View","v","","void"),32);
    }

    /**
     * Static so the closure can reach it; the view and join point are unused, and only the dialog
     * held by the listener matters.
     */
    public static final void handleClick(FirstButtonListener listener,View v, JoinPoint jp)
    {
        DlgChoiceRequestModsGameType dialog=listener.dialog;
        dialog.onCancel();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp= Factory.makeJP(joinPoint,this, this, v);
            AdManager adManager=AdManager.aspectOf();
            RequestModsFirstClickCall call=new RequestModsFirstClickCall(new Object[]{this,v,jp});
            // handleClick runs only if AdManager.aroundClick invokes the closure, because onClick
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
