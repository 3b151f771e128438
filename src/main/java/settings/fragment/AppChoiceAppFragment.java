/*
 * App picker page that hosts an AppListFragment in R.id.layout_frame, forwards list and selection
 * updates from AppChoicePresenter into it, and sends the chosen package back to the presenter.
 * startWithExtras passes the preselected package name, the multiple-selection flag and the
 * caller's callback binder through the Intent. The confirm button reaches ChooseAppClickListener
 * through AdManager's click advice, and that listener calls onPackageChosen with one selected
 * package. Calls that touch the child list are skipped while it is not attached, so any update
 * that arrives before it is added or after it is removed is dropped.
 */
package settings.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.launcher.ActivityLauncher;
import app.ui.fragment.common.AppListFragment;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.AppChoiceAppFragmentBinding;
import app.ui.search.SearchCallback;
import settings.AppChoiceCallback;
import settings.presenter.AppChoicePresenter;
import settings.view.AppChoiceView;

import com.dalbera.lib.bean.setting.AppChoiceItemBean;
import com.dalbera.lib.bean.setting.FragmentInfoBean;
import com.dalbera.lib.settings.R;

import java.util.List;

/**
 * 功能：app意见反馈应用选择页面
 */

public class AppChoiceAppFragment extends BaseMvpFragment<AppChoicePresenter, AppChoiceAppFragmentBinding>
        implements AppChoiceView {

    private static final String TAG = AppChoiceAppFragment.class.getSimpleName();

    /**
     * Created along with the page and added to the layout in onViewCreated; it is assigned nowhere
     * else.
     */
    private AppListFragment choiceFragment = new AppListFragment();

    /**
     * Static accessor that lets ChooseAppClickListener read this private child list.
     */
    public static AppListFragment getChoiceFragment(AppChoiceAppFragment fragment) {
        return fragment.choiceFragment;
    }

    /**
     * Single-selection variant that passes false for multipleMode.
     */
    public static void startForPackage(Context context, String pkgname, AppChoiceCallback callback) {
        startWithExtras(context,pkgname,false,callback);
    }

    public static void startWithExtras(Context context, String pkgname, boolean multipleMode, AppChoiceCallback callback) {
        Intent intent=new Intent();
        intent.putExtra("package_name",pkgname);
        intent.putExtra("type",multipleMode);
        // The callback is attached as its binder, so callback must not be null here.
        ActivityLauncher.putBinder(intent,callback.asBinder());
        ActivityLauncher.startFragment(context,AppChoiceAppFragment.class, ActivityLauncher.getString(R.string.playmods_text_choice_app),intent);
    }

    @Override
    public void onPackageChosen(String packageName) {
        presenter.onPackageChosen(packageName);
    }

    @Override
    public void onItemSelected(AppChoiceItemBean item) {
        if (choiceFragment.isAdded())
            choiceFragment.onItemSelected(item);
    }

    @Override
    public void onItemDeselected(AppChoiceItemBean item) {
        if (choiceFragment.isAdded())
            choiceFragment.onItemDeselected(item);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        binding.confirmButton.setOnClickListener(new ChooseAppClickListener(this));
        choiceFragment.setSearchCallback(new SearchCallback() {
            @Override
            public CharSequence getSearchEmptyNotice() {
                return activity.getResources().getString(R.string.playmods_text_search_none_notice);
            }

            @Override
            public CharSequence getEmptyNotice() {
                return activity.getResources().getString(R.string.playmods_text_app_empty_notice);
            }

            @Override
            public String getSearchHint() {
                return "";
            }

            @Override
            public void onQueryChanged(String query) {
                presenter.searchApps(query);
            }
        });
        // The arguments and mode are set before addFragment, so they are in place when the child
        // is attached.
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_title", false);
        choiceFragment.setArguments(bundle);
        choiceFragment.setMode(1);
        addFragment(new FragmentInfoBean(R.id.layout_frame, choiceFragment));
    }

    @Override
    public void showList(List<AppChoiceItemBean> list) {
        if (choiceFragment.isAdded())
            choiceFragment.showList(list);
    }

    @Override
    public void showSelectedApps(List<AppChoiceItemBean> list, AppChoiceItemBean item) {
        // Unlike showList, this hops to the main thread first, and isAdded is checked when the
        // Runnable runs rather than when it is posted.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (choiceFragment.isAdded())
                    choiceFragment.setSelectedApps(list, item);
            }
        });
    }

    @Override
    public String getPageName() {
        return "AppFeedbackChoiceAppFragment";
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
