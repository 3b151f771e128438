package app.share.dialog;

import app.aspect.AdManager;
import app.config.AppConfig;
import app.data.model.ShareTarget;

import android.text.TextUtils;
import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.factory.JoinPointFactory;

/**
 * Twitter button. Same join-point routing as the Facebook listener, with TwitterClickInvoker
 * running onClickAdvice.
 */
public class TwitterClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        JoinPointFactory factory = new JoinPointFactory("DlgShareBase.java", TwitterClickListener.class);
        clickPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$2", "android.view.View", "v", "", "void"), 56);
    }

    /**
     * The dialog always dismisses. An empty configured activity falls back to ComposerActivity.
     * Type 4 reports as share type 1.
     */
    public static final void onClickAdvice(TwitterClickListener twitterClickListener, View v, JoinPoint thisJoinPoint) {
        ShareTarget twitter = AppConfig.getInstance().getTwitter();
        if (twitterClickListener.dialog.ensureAppInstalled(twitter, "com.twitter.android")) {
            String activityName = twitter.activityName;
            if (TextUtils.isEmpty(activityName)) {
                activityName = "com.twitter.composer.ComposerActivity";
            }
            twitterClickListener.dialog.shareTo(twitter.packageName, activityName, 4);
        }
        twitterClickListener.dialog.dismiss();
    }

    public TwitterClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickPointcut, this, this, v);
            AdManager aspect = AdManager.getInstance();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new TwitterClickInvoker(args).link(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
