/*
 * Test screen that, when its data loads, requests permissions and then shows a language dialog and
 * a game info dialog through DialogManager. Its permission and language callbacks have empty
 * bodies. showTestNotice opens the screen from any context.
 */
package app.ui.settings;

import android.content.Context;
import android.os.RemoteException;

import app.callback.LanguageCallback;
import app.contract.settings.DlgTestContract;
import app.dialog.GameInfoDialog;
import app.dialog.LanguageDialog;
import app.ui.launcher.ActivityLauncher;
import app.presenter.settings.DlgTestPresenter;
import app.aidl.PermissionCallback;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.fragment.permission.PermissionRequest;
import app.ui.holder.DlgTestBinding;
import app.util.DialogManager;

import com.dalbera.android.bean.game.GameBasicInfoBean;
import com.dalbera.lib.bean.setting.LanguageBean;

public class DlgTestFragment extends BaseMvpFragment<DlgTestPresenter, DlgTestBinding> implements DlgTestContract {

    @Override
    public void initData() {
        // Both permission callbacks are empty, and the dialogs below are shown right after request
        // returns, whatever the outcome.
        PermissionRequest.request(activity, true, false, new PermissionCallback.Stub() {
            @Override
            public void onGranted() throws RemoteException {
            }

            @Override
            public void onDenied() throws RemoteException {
            }
        });
        DialogManager.getInstance().show(new LanguageDialog(activity)
                .setListener(new LanguageCallback() {
                    @Override
                    public void onLanguageSelected(LanguageBean languageBean) {

                    }
                }));
        // The game info dialog gets a freshly constructed GameBasicInfoBean, so it shows whatever
        // that bean holds by default.
        DialogManager.getInstance().show(new GameInfoDialog(activity).setGameInfo(new GameBasicInfoBean()));
    }

    @Override
    public String getPageName() {
        return "DlgTestFragment";
    }

    public static void showTestNotice(Context context) {
        // Opens this fragment through ActivityLauncher with a fixed title.
        ActivityLauncher.startFragment(context, DlgTestFragment.class, "Notice测试");
    }
}
