package app.virtualspace.presenter.check;

import android.os.Bundle;

import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;
import app.virtualspace.manager.installer.AppInstaller;
import app.virtualspace.model.callback.open.LocalCheckCallback;
import app.virtualspace.view.check.OpenCheckLocalView;

/**
 * The local version check: its game, its caller's callback, and the installs into the space it
 * listens to while it is open.
 */
public class OpenCheckLocalPresenter extends BasePresenter<OpenCheckLocalView> {

    private String packageName;
    private LocalCheckCallback callback;
    private boolean answered;

    @Override
    public void attach(OpenCheckLocalView view) {
        super.attach(view);
        AppInstaller.getInstance().addListener(view);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        packageName = arguments.getString("package_name");
        callback = LocalCheckCallback.Stub.asInterface(ActivityLauncher.getBinder(arguments));
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Tells the caller to go on, once, and closes the screen.
     */
    public void proceed() {
        if (!answered) {
            answered = true;
            try {
                if (callback != null) {
                    callback.proceed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view instanceof BaseFragment) {
            ((BaseFragment) view).finishFragment();
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            AppInstaller.getInstance().removeListener(view);
        }
        super.onDestroy();
    }
}
