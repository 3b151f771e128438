/*
 * Runs the intercepted method first and only then asks AudienceApp to load an ad, so the ad never
 * delays or changes the method's own result. The page comes from the object the method runs on.
 * Static methods or targets of other types give no context, and so no ad.
 */
package app.aspect;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalbera.ad.audience.AudienceApp;
import com.dalbera.lib.annotation.AdAction;

import org.aspectj.lang.ProceedingJoinPoint;

import app.core.ad.manager.callback.AdCallback;
import lib.common.ads.api.AdSlot;

/**
 * Around advice of methods marked with AdAction: runs the method, then shows the full-screen ad of
 * the annotation's slot and configuration from the page the method runs on.
 */
public class InterstitialAdManager {

    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public Object execute(ProceedingJoinPoint joinPoint, AdAction adAction) throws Throwable {
        // If proceed throws, the ad is skipped and the exception reaches the caller; otherwise
        // this result is returned unchanged.
        Object result = joinPoint.proceed();
        Context context = findContext(joinPoint.getThis());
        if (context != null && adAction != null) {
            // Every callback is empty, so load failures, shows, closes and clicks have no effect
            // here.
            AudienceApp.loadAdWithCallback(context, adAction.adType(), adAction.configType(), new AdCallback() {
                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdShow(AdSlot type) {
                }

                @Override
                public void onAdFail() {
                }

                @Override
                public void onAdLoad() {
                }

                @Override
                public void onAdClick() {
                }
            });
        }
        return result;
    }

    private static Context findContext(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof Fragment) {
            // getActivity is null for a fragment that is not attached, which also skips the ad.
            return ((Fragment) target).getActivity();
        }
        if (target instanceof View) {
            return ((View) target).getContext();
        }
        return null;
    }
}
