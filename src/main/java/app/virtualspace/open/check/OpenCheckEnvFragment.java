/*
 * Screen for the pre-open environment check. The presenter drives it through the view methods that
 * set progress text and show or hide an ad, while onResume and onStop resume and pause the check.
 * The static launchEnvCheck is the entry point; when NoticeHelper asks for a notice, it opens the
 * notice screen instead. On init the screen registers a broadcast receiver that closes it when the
 * finish action arrives, and it unregisters that receiver in onDestroy. It also shows a
 * two-coloured official-site line.
 */
package app.virtualspace.open.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;
import app.virtualspace.manager.notice.NoticeHelper;
import app.virtualspace.presenter.check.OpenCheckEnvPresenter;
import app.virtualspace.view.check.OpenCheckEnvView;
import com.dalbera.lib.activity.TransparentActivity;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.plugin.virtual_space.ui.R;

/**
 * 环境检测
 */
public class OpenCheckEnvFragment extends BaseFragment<OpenCheckEnvPresenter> implements OpenCheckEnvView {
    
    /**
     * showAdView is the only place that makes this visible; view creation, onAdClosed and hideAd
     * all set it GONE.
     */
    private ViewGroup adContainer;
    private TextView progressText;
    private TextView addressText;
    
    /**
     * Non-null only between registerFinishReceiver and unregisterFinishReceiver; the null check
     * there makes a second unregister a no-op.
     */
    private FinishStubReceiver finishReceiver;
    
    @Override
    public String getPageName() {
        return "VSOpenCheckEnvFragment";
    }
    
    @Override
    public boolean isBackEnabled() {
        return true;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vs_open_env_check_layout;
    }
    
    @Override
    public void onInit() {
        super.onInit();
        registerFinishReceiver();
        // showOfficialSiteLink writes to addressText, which onViewCreated assigns, so this relies
        // on the view already existing.
        showOfficialSiteLink();
    }
    
    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        progressText = view.findViewById(R.id.fragment_vs_open_game_env_check_progress);
        
        adContainer = view.findViewById(R.id.fragment_vs_open_game_ad);
        // GONE rather than INVISIBLE, so the empty container takes no layout space until an ad
        // arrives.
        adContainer.setVisibility(View.GONE);
        
        addressText = view.findViewById(R.id.fragment_vs_open_env_check_layout_address);
    }
    
    @Override
    public void setProgressText(int resId) {
        progressText.setText(resId);
    }
    
    @Override
    public void setProgressText(String text) {
        progressText.setText(text);
    }
    
    @Override
    public void showAdView(View adView) {
        adContainer.setVisibility(View.VISIBLE);
        // Removes any earlier ad first, so repeated calls leave just the newest view in the
        // container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
    
    @Override
    public void onAdClicked() {
    
    }
    
    @Override
    public void onAdClosed() {
        adContainer.setVisibility(View.GONE);
    }
    
    @Override
    public void hideAd() {
        adContainer.setVisibility(View.GONE);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFinishReceiver();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The check resumes on every return and pauses in onStop, so it keeps running while the
        // screen is only partly covered.
        presenter.resumeCheck();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        presenter.pauseCheck();
    }
    
    private void showOfficialSiteLink() {
        String prefix = LibApplication.instance.getString(R.string.playmods_240_text_official_website);
        String content = LibApplication.instance.getString(R.string.playmods_text_official_website_address);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix);
        // Colours the prefix over 0..prefix.length(); for example, a 9-character prefix and a
        // 12-character address give a text colour on 0–9.
        builder.setSpan(new ForegroundColorSpan(LibApplication.instance.getResources().getColor(R.color.color_text)), 0,
                prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(content);
        // The end is the combined length, so the blue span covers exactly the appended address;
        // with the example above, 9–21.
        builder.setSpan(new ForegroundColorSpan(LibApplication.instance.getResources().getColor(R.color.color_blue)),
                prefix.length(), (prefix + content).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        addressText.setText(builder);
    }
    
    /**
     * Any "com.bradaro.finish.stubactivity" broadcast closes this screen.
     */
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradaro.finish.stubactivity");
        finishReceiver = new FinishStubReceiver();
        // Registered on the activity, so unregisterFinishReceiver must use the same activity
        // object or the call fails.
        activity.registerReceiver(finishReceiver, filter);
    }
    
    private void unregisterFinishReceiver() {
        if (finishReceiver != null) {
            activity.unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }
    
    public static void launchEnvCheck(Context context, String packageName, boolean launch) {
        // When a notice is needed, the env check screen is never launched and only the notice
        // screen opens.
        if (NoticeHelper.getInstance().needNotice(packageName)) {
            OpenGooglePlayNoticeFragment.launchGooglePlayNotice(context, packageName);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        intent.putExtra("has_title", false);
        // The launch flag travels under "data" here, while OpenCheckExtAppFragment uses "type" for
        // its launch flag and "data" for hasData.
        intent.putExtra("data", launch);
        intent.putExtra("package_name", packageName);
        ActivityLauncher.launch(context, OpenCheckEnvFragment.class, intent);
    }
    
    /**
     * An inner class, not static, so onReceive can finish the enclosing fragment; the intent's
     * contents are ignored.
     */
    public class FinishStubReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            finishFragment();
        }
        
    }
}
