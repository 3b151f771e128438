/*
 * Routes a click on the Twitter button through AdManager's aroundClick, with a TwitterClickInvoker
 * closure. When that closure runs, onClickAdvice takes the Twitter ShareTarget from AppConfig. If
 * ensureAppInstalled confirms the app, it shares with type 4 to the configured package and
 * activity, or to their defaults. It dismisses the dialog either way.
 */
package app.share.dialog;

import app.aspect.AdManager;
import app.config.AppConfig;
import app.data.model.ShareTarget;

import android.text.TextUtils;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TwitterClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", TwitterClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$2", "android.view.View", "v", "", "void"), 56);
    }

    public static final void onClickAdvice(TwitterClickListener twitterClickListener, View v, JoinPoint thisJoinPoint) {
        ShareTarget twitter = AppConfig.getInstance().getTwitter();
        if (twitterClickListener.dialog.ensureAppInstalled(twitter, "com.twitter.android")) {
            String activityName = twitter.activityName;
            if (TextUtils.isEmpty(activityName)) {
                // A null or empty configured activity falls back to the composer activity named
                // here.
                activityName = "com.twitter.composer.ComposerActivity";
            }
            // Type 4 gives report code shareTypeCodes[4] = 1 when a reportId is set; the package
            // fallback matches the one checked above.
            twitterClickListener.dialog.shareTo(TextUtils.isEmpty(twitter.packageName) ? "com.twitter.android" : twitter.packageName, activityName, 4);
        }
        twitterClickListener.dialog.dismiss();
    }

    public TwitterClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The share runs only if aroundClick proceeds through this closure; throwables are
            // rethrown unchanged.
            aspect.aroundClick(new TwitterClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
