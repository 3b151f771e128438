/*
 * Click listener for the request-result header button. Each tap builds a join point from a static
 * part made at class load and passes a RequestModsSucHeaderClickInvocation to
 * AdManager.aroundClick. When the advice proceeds, invokeOnClick branches on the header's stored
 * result. On success it opens the recommended-mods list behind a login check; otherwise the ad
 * config decides where to go.
 */
package app.mods.fragment;

import android.view.View;

import com.dalbera.android.bean.ad.AdBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.aspect.AdManager;
import app.ui.ad.AdConfigHelper;

public class RequestModsSucHeaderClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }
    public final RequestModsSucHeaderFragment fragment;

    public RequestModsSucHeaderClickListener(RequestModsSucHeaderFragment requestModsSucHeaderFragment) {
        this.fragment = requestModsSucHeaderFragment;
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("RequestModsSucHeaderFragment.java", RequestModsSucHeaderClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.game.mods.RequestModsSucHeaderFragment$1", "android.view.View", "v", "", "void"), 32);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            AdManager.aspectOf().aroundClick(new RequestModsSucHeaderClickInvocation(new Object[]{this, view, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void invokeOnClick(RequestModsSucHeaderClickListener requestModsSucHeaderClickListener, View view, JoinPoint jPoint) throws Throwable {
        // isSuccess is false until setRequestResult runs, so a tap before any result takes the ad
        // branch.
        if (RequestModsSucHeaderFragment.isSuccessState(requestModsSucHeaderClickListener.fragment)) {
            // Goes through the login-checked entry in RecommendModsListFragment, using the
            // header's activity and stored package name.
            RecommendModsListFragment.ba(RequestModsSucHeaderFragment.getLaunchActivity(requestModsSucHeaderClickListener.fragment), RequestModsSucHeaderFragment.getPackageName(requestModsSucHeaderClickListener.fragment));
        } else {
            // Uses the header's activity and the current ad config from AdConfigHelper.
            AdBean.checkAndGoto(RequestModsSucHeaderFragment.getAdActivity(requestModsSucHeaderClickListener.fragment), AdConfigHelper.getAdConfig());
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
