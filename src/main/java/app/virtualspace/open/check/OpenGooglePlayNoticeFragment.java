/*
 * Shows no UI of its own: it starts through TransparentActivity with the package name, hands that
 * name to NoticeLauncher as soon as the view exists, and then finishes.
 * OpenCheckEnvFragment.launchEnvCheck opens it instead of the env check when NoticeHelper reports
 * that a notice is needed.
 */
package app.virtualspace.open.check;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;
import app.virtualspace.manager.notice.NoticeLauncher;
import app.virtualspace.presenter.check.OpenGooglePlayNoticePresenter;
import com.dalbera.lib.activity.TransparentActivity;

/**
 * 打开 Google Play 相关提示后立即关闭
 */
public class OpenGooglePlayNoticeFragment extends BaseFragment<OpenGooglePlayNoticePresenter> {
    
    @Override
    public String getPageName() {
        return "VSOpenGooglePlayNoticeFragment";
    }
    
    public static void launchGooglePlayNotice(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setClass(context, TransparentActivity.class);
        intent.putExtra("has_title", false);
        // The presenter reads the package name from this extra.
        intent.putExtra("package_name", packageName);
        ActivityLauncher.launch(context, OpenGooglePlayNoticeFragment.class, intent);
    }
    
    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // Runs before finishFragment, while activity is still this screen's host.
        requestNoticeCheck();
        finishFragment();
    }
    
    private void requestNoticeCheck() {
        NoticeLauncher.launch(activity, presenter.getPackageName());
    }

}
