/*
 * Routes a click on the WhatsApp button through AdManager's aroundClick, with a
 * WhatsAppClickInvoker closure. When that closure runs, onClickAdvice reads the WhatsApp
 * ShareTarget from AppConfig. If ensureAppInstalled confirms the app, it shares with type 6 to the
 * configured package or the default package. It dismisses the dialog either way.
 */
package app.share.dialog;

import app.aspect.AdManager;
import app.config.AppConfig;
import app.data.model.ShareTarget;

import android.text.TextUtils;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WhatsAppClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", WhatsAppClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$5", "android.view.View", "v", "", "void"), 100);
    }

    public static final void onClickAdvice(WhatsAppClickListener whatsAppClickListener, View v, JoinPoint thisJoinPoint) {
        ShareTarget whatsapp = AppConfig.getInstance().getWhatsapp();
        if (whatsAppClickListener.dialog.ensureAppInstalled(AppConfig.getInstance().getWhatsapp(), "com.whatsapp")) {
            String activityName = whatsapp.activityName;
            if (TextUtils.isEmpty(activityName)) {
                // A null or empty configured activity becomes the empty string, so shareTo gets no
                // named activity rather than a default one.
                activityName = "";
            }
            // Type 6 indexes shareTypeCodes[6] = 3, the code sent with the share report when a
            // reportId is set.
            whatsAppClickListener.dialog.shareTo(TextUtils.isEmpty(whatsapp.packageName) ? "com.whatsapp" : whatsapp.packageName, activityName, 6);
        }
        whatsAppClickListener.dialog.dismiss();
    }

    public WhatsAppClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The share runs only if aroundClick proceeds through this closure; any throwable is
            // rethrown unchanged.
            aspect.aroundClick(new WhatsAppClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
