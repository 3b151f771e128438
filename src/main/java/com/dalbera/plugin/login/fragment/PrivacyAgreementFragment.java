/*
 * Opens the privacy agreement as its own page. start passes its context and url, wrapped with a
 * join point, to AdManager's click advice. launchAgreement puts the url in an intent extra and
 * opens this fragment, and createRootView loads that url into a WebView.
 */
package com.dalbera.plugin.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.aspect.AdManager;
import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;

import com.dalbera.plugin.login.google.R;

import org.aspectj.runtime.reflect.Factory;

/**
 * The privacy agreement page of the sign-in page: shows the agreement's web page. Opening it goes
 * through AdManager's click advice, so a double tap on the link opens it once.
 */
public class PrivacyAgreementFragment extends BaseFragment<BasePresenter> {

    /**
     * Built once when the class loads and shared by every join point that start creates.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("PrivacyAgreementFragment.java", PrivacyAgreementFragment.class);
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "com.dalbera.plugin.login.fragment.PrivacyAgreementFragment",
                        "android.content.Context:java.lang.String", "context:url", "", "void"), 30);
    }

    public static void start(Context context, String url) {
        try {
            // Each call gets its own join point carrying this call's context and url; the this and
            // target slots are null because start is static.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, context, url);
            // PrivacyAgreementInvoker reads these by position: 0 context, 1 url, 2 join point.
            Object[] args = {context, url, joinPoint};
            AdManager.aspectOf().aroundClick(new PrivacyAgreementInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only satisfies the compiler, and whatever the
            // advice threw leaves start as is.
            throw sneakyThrow(throwable);
        }
    }

    public static final void launchAgreement(Context context, String url, org.aspectj.lang.JoinPoint joinPoint) {
        Intent intent = new Intent();
        // The key must match the one createRootView reads back.
        intent.putExtra("url", url);
        ActivityLauncher.startFragment(context, PrivacyAgreementFragment.class, context.getString(R.string.login_privacy_policy), intent);
    }

    @Override
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        WebView webView = new WebView(inflater.getContext());
        // With a client set, links tapped in the page load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url", ""));
        return webView;
    }

    /**
     * The unchecked cast lets a checked throwable pass without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
