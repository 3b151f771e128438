/*
 * About screen that shows the app version, the configured website and email, and three items that
 * open the privacy policy, terms of service and disclaimer pages. initData fills the views and
 * gives each item its own click listener, and those listeners reach openPrivacy, openTerms or
 * openDisclaimer through AdManager's click advice. Each open method builds a URL from the base
 * host, a page path and the current language, and opens it in the in-app web page under a
 * localized title.
 */
package settings.fragment;

import android.content.Context;
import android.content.Intent;

import app.ui.launcher.ActivityLauncher;
import app.manager.LanguageManager;
import app.net.HostUrl;
import app.core.main.fragment.web.PageNavigator;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.AboutFragmentBinding;
import app.util.Dimens;
import app.util.StringUtil;
import app.config.AppConfig;
import settings.presenter.AboutPresenter;
import settings.view.AboutView;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.settings.R;

/**
 * 功能：关于页面
 */

public class AboutFragment extends BaseMvpFragment<AboutPresenter, AboutFragmentBinding> implements AboutView {

    /**
     * Starts this fragment under the localized about title; the Intent carries no extras.
     */
    public static void show(Context context) {
        Intent intent=new Intent();
        ActivityLauncher.startFragment(context,AboutFragment.class,ActivityLauncher.getString(R.string.playmods_text_manager_about),intent);
    }

    public void openDisclaimer() {
        // The path and query are appended straight to the base URL with no separator added here,
        // so when getLanguage returns en the result is the base URL followed by
        // disclaimer?language=en.
        String url=HostUrl.getBaseUrl()+"disclaimer"+"?language="+ LanguageManager.getInstance().getLanguage();
        String title=LibApplication.instance.getResources().getString(R.string.playmods_text_about_disclaimer);
        PageNavigator.start(activity,url,title);
    }

    public void openPrivacy() {
        // Same scheme as openDisclaimer with the privacy path and the policy title.
        String url=HostUrl.getBaseUrl()+"privacy"+"?language="+ LanguageManager.getInstance().getLanguage();
        String title=LibApplication.instance.getResources().getString(R.string.playmods_text_about_policy);
        PageNavigator.start(activity,url,title);
    }

    public void openTerms() {
        // The terms page uses the path service, not terms, with the current language as the query
        // value.
        String url=HostUrl.getBaseUrl()+"service"+"?language="+ LanguageManager.getInstance().getLanguage();
        String title=LibApplication.instance.getResources().getString(R.string.playmods_text_about_terms);
        PageNavigator.start(activity,url,title);
    }

    @Override
    public void initData() {
        super.initData();
        binding.versionText.setText(StringUtil.format(LibApplication.instance.getVersionName()));
        binding.websiteItem.setContent(AppConfig.getInstance().getWebsite(), Dimens.ITEM_STYLE,true);
        binding.emailItem.setContent(AppConfig.getInstance().getEmail(), Dimens.ITEM_STYLE,true);
        binding.privacyItem.setOnClickListener(new PrivacyClickListener(this));
        binding.termsItem.setOnClickListener(new TermsClickListener(this));
        binding.disclaimerItem.setOnClickListener(new DisclaimerClickListener(this));
    }

    @Override
    public String getPageName() {
        return "AboutFragment";
    }

}
