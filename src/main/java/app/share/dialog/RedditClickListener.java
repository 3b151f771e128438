/*
 * Routes a click on the Reddit button through AdManager's aroundClick, with a RedditClickInvoker
 * closure. When that closure runs, onClickAdvice reads the Reddit ShareTarget from AppConfig. If
 * ensureAppInstalled confirms the app, it shares with type 4's neighbour code, type 7, to the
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

public class RedditClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", RedditClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$4", "android.view.View", "v", "", "void"), 83);
    }

    public static final void onClickAdvice(RedditClickListener redditClickListener, View v, JoinPoint thisJoinPoint) {
        ShareTarget reddit = AppConfig.getInstance().getReddit();
        if (redditClickListener.dialog.ensureAppInstalled(AppConfig.getInstance().getReddit(), "com.reddit.frontpage")) {
            String activityName = reddit.activityName;
            if (TextUtils.isEmpty(activityName)) {
                // A null or empty configured activity becomes the empty string, so shareTo gets no
                // named activity rather than a default one.
                activityName = "";
            }
            // Type 7 indexes shareTypeCodes[7] = 2, the code sent with the share report when a
            // reportId is set.
            redditClickListener.dialog.shareTo(TextUtils.isEmpty(reddit.packageName) ? "com.reddit.frontpage" : reddit.packageName, activityName, 7);
        }
        redditClickListener.dialog.dismiss();
    }

    public RedditClickListener(ShareDialogBase dialog) {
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
            aspect.aroundClick(new RedditClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
