package settings.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalbera.lib.bean.setting.AppChoiceItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;
import settings.AppChoiceCallback;
import settings.view.AppChoiceView;

/**
 * The app choice page (AppChoiceAppFragment.startWithExtras): lists the apps that can be launched,
 * filters them by the search text, marks the app named by "package_name" as picked, and tells the
 * opener's AppChoiceCallback the app chosen.
 */
public class AppChoicePresenter extends BasePresenter<AppChoiceView> {

    private final List<AppChoiceItemBean> apps = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppChoiceCallback callback;
    private String packageName;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        packageName = arguments.getString("package_name");
        callback = AppChoiceCallback.Stub.asInterface(ActivityLauncher.getBinder(arguments));
    }

    /**
     * Reads the launchable apps on a worker thread (the page's list is not attached yet when this
     * starts); the list and the picked app are shown on the main thread.
     */
    @Override
    public void requestData() {
        final PackageManager pm = context.getPackageManager();
        final String ownPackage = context.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppChoiceItemBean> found = new ArrayList<>();
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                AppChoiceItemBean picked = null;
                for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                    String pkg = info.activityInfo.packageName;
                    if (pkg.equals(ownPackage) || contains(found, pkg)) {
                        continue;
                    }
                    AppChoiceItemBean item = new AppChoiceItemBean();
                    item.packageName = pkg;
                    item.name = String.valueOf(info.loadLabel(pm));
                    item.icon = info.loadIcon(pm);
                    found.add(item);
                    if (pkg.equals(packageName)) {
                        picked = item;
                    }
                }
                final AppChoiceItemBean chosen = picked;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        apps.clear();
                        apps.addAll(found);
                        if (view != null) {
                            view.showList(new ArrayList<>(apps));
                        }
                        if (chosen != null && view != null) {
                            List<AppChoiceItemBean> selected = new ArrayList<>();
                            selected.add(chosen);
                            view.showSelectedApps(selected, chosen);
                        }
                    }
                });
            }
        }, "app-choice-load").start();
    }

    private static boolean contains(List<AppChoiceItemBean> apps, String pkg) {
        for (AppChoiceItemBean item : apps) {
            if (item.packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The apps whose name or package holds the text, case aside; all of them for an empty text.
     */
    public void searchApps(String query) {
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<AppChoiceItemBean> found = new ArrayList<>();
        for (AppChoiceItemBean item : apps) {
            if (item.name.toLowerCase(Locale.ROOT).contains(text) || item.packageName.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(item);
            }
        }
        view.showList(found);
    }

    public void onPackageChosen(String packageName) {
        if (callback != null) {
            try {
                callback.onAppChosen(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }
}
