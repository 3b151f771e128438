/*
 * Handles the update dialog's ignore button. The click goes through AdManager's around-click
 * advice by way of a GameBoxIgnoreClickCall closure. handleClick then records the offered version
 * code as ignored in UpdateManager and closes the dialog.
 */
package settings.dialog;

import android.view.View;

import app.aspect.AdManager;
import app.manager.UpdateManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IgnoreUpdateListener implements View.OnClickListener{

    public final GameBoxUpdateDialog dialog;
    public IgnoreUpdateListener(GameBoxUpdateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shared by all instances and built once when the class loads; it describes an execution of
     * onClick(View).
     */
    private static JoinPoint.StaticPart joinPoint;

    static
    {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory=new Factory("GameBoxUpdateDialog.java",IgnoreUpdateListener.class);
        joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalbera.lib.settings.dlg.GameBoxUpdateDialog$1","android.view.View","v","","void"),45);
    }

    /**
     * Reads updateInfo from the dialog, so the dialog must already hold its update info; the view
     * and join point are unused.
     */
    public static final void handleClick(IgnoreUpdateListener listener,View v,JoinPoint jp)
    {
        GameBoxUpdateDialog dialog=listener.dialog;
        // It is the numeric version code, not the displayed version name, that is stored as
        // ignored.
        UpdateManager.getInstance().setIgnoredVersion(dialog.updateInfo.versionCode);
        dialog.dismiss();

    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp= Factory.makeJP(joinPoint,this, this, v);
            AdManager adManager=AdManager.aspectOf();
            GameBoxIgnoreClickCall call=new GameBoxIgnoreClickCall(new Object[]{this,v,jp});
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
