/*
 * Handles a tap on the website text by passing it to AdManager's click advice through a
 * WebsiteCopyInvoker closure; the body copies the configured website address via ShareTracker.
 */
package app.dialog;

import android.view.View;

import app.aspect.AdManager;
import app.config.AppConfig;
import app.util.ShareTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebsiteCopyClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    public final WebsiteNoticeDialog dialog;

    public WebsiteCopyClickListener(WebsiteNoticeDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DlgNoticeWebsite.java", WebsiteCopyClickListener.class);
        // Built once per class load; each tap only creates the dynamic join point, with this
        // listener as this and target and the view as argument.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.DlgNoticeWebsite$1", "android.view.View", "v", "", "void"), 39);
    }

    public static final void onClickBody(WebsiteCopyClickListener listener, View view, JoinPoint joinPoint) {
        // The address is read at tap time, not when the dialog was built.
        ShareTracker.getInstance().copy(AppConfig.getInstance().getWebsite());
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AdManager.aspectOf().aroundClick(new WebsiteCopyInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice leave onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
