/*
 * Opens the configured website when the website text is clicked, after AdManager's around advice
 * proceeds. Class loading builds the static part. onClick makes a join point for each click, wraps
 * listener, view and join point in a closure, and calls aroundClick, and
 * onOpenWebClick_aroundBody0 runs if the advice proceeds.
 */
package app.main.manager;

import android.view.View;

import app.config.AppConfig;

import app.util.ShareTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class OpenWebsiteClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public OpenWebsiteClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", OpenWebsiteClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$1", "android.view.View", "v",
                "", "void"), 84);
    }

    public static final void onOpenWebClick_aroundBody0(OpenWebsiteClickListener listener, View view, JoinPoint joinPoint) {
        String url = "https://" + AppConfig.getInstance().getWebsite();
        ShareTracker.getInstance().openUrl(url);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new OpenWebsiteClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown untouched, since onClick can declare no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
