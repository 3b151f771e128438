/*
 * Web view page for interactive ads. openUrl opens it: the link goes into an Intent as url,
 * has_title is set false, and ActivityLauncher starts this fragment class with that Intent.
 * initView applies ViewHelper to the content and close views after the base setup and wires the
 * close button.
 */
package app.ui.interactad;

import app.common.ui.util.ViewHelper;
import app.ui.launcher.ActivityLauncher;
import app.play.lib.fragment.web.BaseWebViewFragment;
import app.play.main.contract.interact.InteractAdCallback;
import app.play.main.presenter.interact.InteractPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import binding.layout.holder.InteractBinding;

/**
 * 互动广告 WebView Fragment
 */
public class InteractAdWebViewFragment extends BaseWebViewFragment<InteractPresenter, InteractBinding>
        implements InteractAdCallback {

    /**
     * 打开广告页面
     *
     * @param context 上下文
     * @param url     广告链接
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("has_title", false);
        ActivityLauncher.launch(context, InteractAdWebViewFragment.class, intent);
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        ViewHelper.apply(contentView);
        ViewHelper.apply(binding.closeView);
        // CloseClickListener routes the click through AdManager's advice before going back or
        // finishing.
        binding.closeView.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public String getPageName() {
        return "InteractAdWebViewFragment";
    }
}
