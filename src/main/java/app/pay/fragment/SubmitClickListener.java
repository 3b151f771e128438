/*
 * Guards the feedback submit button. After AdManager's around-click advice runs the
 * SubmitClickJoinPoint closure, checkLoginAndSubmit opens login when no user is logged in, and
 * otherwise asks the fragment to check and submit the text. onClick packs itself, the view and a
 * new join point into the closure, and rethrows any Throwable unchecked.
 */
package app.pay.fragment;

import android.view.View;

import com.dalbera.lib.app.LibApplication;

import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class SubmitClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    public final PayFeedbackFragment fragment;

    static {
        Factory factory = new Factory(
                "PayFeedbackFragment.java", SubmitClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalbera.plugin.lib.pay.fragment.PayFeedbackFragment$3", "android.view.View", "v", "", "void"), 64);
    }

    public SubmitClickListener(PayFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    public static final void checkLoginAndSubmit(SubmitClickListener listener,
                                                 View v,
                                                 org.aspectj.lang.JoinPoint joinPoint) {
        // A logged-out tap only opens the login page. Nothing here submits the feedback after
        // login, so the user must tap submit again.
        if (!LibApplication.instance.isLogin()) {
            LibApplication.instance.openLogin(PayFeedbackFragment.getActivityForClick(listener.fragment));
            return;
        }

        PayFeedbackFragment.submitFromClick(listener.fragment);
    }

    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 checkLoginAndSubmit
            org.aspectj.lang.JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new SubmitClickJoinPoint(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows checked Throwables from the advice without wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
