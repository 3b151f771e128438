/*
 * Shows the result screen after a mod request, with a header fragment that reflects success or
 * failure. launchRequestSuccess opens it as an activity with the package name. setHeaderData
 * forwards a result to the header owned by this fragment. Once the view exists, ba sends a call to
 * InterstitialAdManager together with its AdAction annotation, so the manager can act on the
 * mod_request_succes config.
 */
package app.mods.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.FragmentRecyclerBinding;

import com.dalbera.lib.R;
import com.dalbera.lib.annotation.AdAction;

import java.lang.annotation.Annotation;

import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;
import app.game.fragment.ModsBaseFragment;
import app.mods.view.RequestModsSucView;
import app.mods.presenter.RequestModsSucPresenter;
import app.ui.launcher.ActivityLauncher;
import app.aspect.InterstitialAdManager;
import app.ui.fragment.BaseFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RequestModsSucFragment extends ModsBaseFragment<RequestModsSucPresenter, FragmentRecyclerBinding> implements RequestModsSucView {

    private static JoinPoint.StaticPart joinPoint;
    /**
     * Filled lazily by ba and reused, so the reflective getDeclaredMethod lookup runs only while
     * it is still null.
     */
    private static Annotation adActionAnnotation;
    /**
     * Created together with this fragment, so setHeaderData and getHeaderFragment never see null.
     */
    private RequestModsSucHeaderFragment headerFragment = new RequestModsSucHeaderFragment();

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("RequestModsSucFragment.java", RequestModsSucFragment.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "showAd", "com.dalbera.android.fragment.game.mods.RequestModsSucFragment", "", "", "", "void"), 44);
    }

    public static void launchRequestSuccess(Context context, String packageName){
        Intent intent = new Intent();
        intent.putExtra("package_name", packageName);
        ActivityLauncher.launch(context, RequestModsSucFragment.class,
                context.getResources().getString(R.string.playmods_190_request_mods_suc), intent);
    }

    @Override
    public String getPageName() {
        return "RequestModsSucFragment";
    }

    @Override
    public BaseFragment getHeaderFragment() {
        // Refreshes before each return, so the caller that takes the header sees the latest stored
        // result.
        headerFragment.refreshView();
        return headerFragment;
    }

    @Override
    public void setHeaderData(String packageName, boolean isSuccess) {
        // Stores the result in the header, which refreshes its own view right away.
        headerFragment.setRequestResult(packageName, isSuccess);
    }

    @Override
    public void onViewCreated(View v, LayoutInflater inflater) {
        super.onViewCreated(v, inflater);
        // The ad call is made only after the base view setup finishes.
        this.ba();
    }

    // Named "ba" because the annotation is looked up by that name below
    @AdAction(adType = AdSlot.INTERSTITIAL, configType = AdConfigType.mod_request_succes)
    public void ba() {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this);
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
            // The closure holds this fragment and the join point; when the ad manager proceeds, it
            // calls notifyRequestSuccess.
            ProceedingJoinPoint proceedingJoinPoint = new RequestModsSucInvocation(new Object[]{this, jp}).linkClosureAndJoinPoint(69648);
            Annotation annotation = adActionAnnotation;
            if (annotation == null) {
                annotation = RequestModsSucFragment.class.getDeclaredMethod("ba").getAnnotation(AdAction.class);
                adActionAnnotation = annotation;
            }
            // Whether and when the closure proceeds is left to the ad manager, which receives the
            // annotation's adType and configType.
            interstitialAdManager.execute(proceedingJoinPoint, (AdAction) annotation);
        } catch (Throwable throwable) {
            // Exceptions from the ad path, including the checked ones getDeclaredMethod can throw,
            // leave ba unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void notifyRequestSuccess(RequestModsSucFragment requestModsSucFragment, JoinPoint jPoint) {

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
