/*
 * Holds the game's package name and the caller's callback for the extension-app check screen, and
 * works out the check's facts for the view. isInstalled and hasUpdate both require the game to run
 * in the extension process and split on whether its data still needs copying, so at most one of
 * them is true at a time. The view reads these, shows its message dialogs, and ends with proceed
 * or cancel. Both go through answer, which reports to the caller at most once and then closes the
 * screen.
 */
package app.virtualspace.presenter.check;

import android.app.Dialog;
import android.os.Bundle;

import com.bradaro.api.compatibility.VFPackageManager;
import com.dalbera.plugin.virtual_space.ui.R;

import app.ui.fragment.BaseFragment;
import app.ui.launcher.ActivityLauncher;
import app.ui.presenter.BasePresenter;
import app.virtualspace.game.GameDataUtil;
import app.virtualspace.manager.install.InstallStateManager;
import app.virtualspace.model.callback.open.ExtAppCheckCallback;
import app.virtualspace.model.install.InstallMode;
import app.virtualspace.view.check.OpenCheckExtAppView;

/**
 * The extension-app check of a game: whether the game runs in the extension app with its data
 * there already (installed) or still to be copied (update), and the answer to its caller.
 */
public class OpenCheckExtAppPresenter extends BasePresenter<OpenCheckExtAppView> {

    private String packageName;
    private ExtAppCheckCallback callback;
    private boolean answered;

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        packageName = arguments.getString("package_name");
        // The caller's callback arrives as a binder in the arguments and asInterface turns it into
        // the callback interface; answer skips the call when the result is null.
        callback = ExtAppCheckCallback.Stub.asInterface(ActivityLauncher.getBinder(arguments));
    }

    /**
     * Loads the screen's data: runs the check.
     */
    @Override
    public void initData() {
        if (view != null) {
            view.loadData();
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInstalled() {
        // Each call asks the package manager and GameDataUtil again, so the answer follows changes
        // made while the screen is open.
        return VFPackageManager.get().isRunInExtProcess(packageName) && !GameDataUtil.needCopy(context, packageName);
    }

    public boolean hasUpdate() {
        return VFPackageManager.get().isRunInExtProcess(packageName) && GameDataUtil.needCopy(context, packageName);
    }

    public String getDialogContent() {
        // UPDATE picks the update wording; any other mode, null included, picks the install
        // wording.
        boolean update = InstallMode.UPDATE.equals(InstallStateManager.getInstance().getInstallMode());
        return context.getString(update ? R.string.vs_update_ext_content : R.string.vs_install_ext_content);
    }

    /**
     * Whether the screen's message dialog with this message shows.
     */
    public boolean isDialogShowing(String message) {
        // Only a BaseFragment view holds the messageDialogs map, so any other view reports no
        // dialog showing.
        if (!(view instanceof BaseFragment)) {
            return false;
        }
        Dialog dialog = ((BaseFragment<?>) view).messageDialogs.get(message);
        return dialog != null && dialog.isShowing();
    }

    public void proceed() {
        answer(true);
    }

    public void cancel() {
        answer(false);
    }

    /**
     * Answers the caller once, then closes the screen.
     */
    private void answer(boolean proceed) {
        // The answered flag keeps a second proceed or cancel, from either method, from reaching
        // the caller again; the screen is still closed on every call.
        if (!answered) {
            answered = true;
            try {
                if (callback != null) {
                    if (proceed) {
                        callback.proceed();
                    } else {
                        callback.cancel();
                    }
                }
            } catch (Exception e) {
                // A failing callback is only logged, so the screen below still closes.
                e.printStackTrace();
            }
        }
        if (view instanceof BaseFragment) {
            ((BaseFragment<?>) view).finishFragment();
        }
    }
}
