/*
 * Routes a click on the Facebook button through AdManager's aroundClick, with FacebookShareInvoker
 * as the closure that calls onClickAdvice. The advice reads the Facebook ShareTarget from
 * AppConfig and checks that the app is installed. If it is, it shares to the app with type 3. It
 * dismisses the dialog whether or not sharing started.
 */
package app.share.dialog;

import app.aspect.AdManager;
import app.config.AppConfig;
import app.data.model.ShareTarget;

import android.text.TextUtils;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FacebookClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", FacebookClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$1", "android.view.View", "v", "", "void"), 39);
    }

    public static final void onClickAdvice(FacebookClickListener facebookClickListener, View v, JoinPoint thisJoinPoint) {
        ShareTarget facebook = AppConfig.getInstance().getFacebook();
        // On false, ensureAppInstalled has already shown a toast or opened the target's
        // downloadUrl, so only the dismiss below remains.
        if (facebookClickListener.dialog.ensureAppInstalled(facebook, "com.facebook.katana")) {
            String activityName = facebook.activityName;
            if (TextUtils.isEmpty(activityName)) {
                activityName = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
            }
            // The package fallback matches the one ensureAppInstalled checked; type 3 gives report
            // code shareTypeCodes[3] = 0 in doShare.
            facebookClickListener.dialog.shareTo(TextUtils.isEmpty(facebook.packageName) ? "com.facebook.katana" : facebook.packageName, activityName, 3);
        }
        facebookClickListener.dialog.dismiss();
    }

    public FacebookClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Sharing happens only if aroundClick proceeds through the closure; throwables are
            // rethrown unchanged by rethrow.
            aspect.aroundClick(new FacebookShareInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
