package app.mvp.settings;

import app.dialog2.MessageDialog;
import app.ui.presenter.BasePresenter;
import app.ui.settings.SettingFragment;
import app.util.DialogManager;

/**
 * Presenter of the settings page: its values are local, so a refresh (after clearing the cache)
 * only closes the message shown while the work ran.
 */
public class SettingPresenter extends BasePresenter<SettingFragment> {

    @Override
    public void requestData() {
        if (activity != null) {
            DialogManager.getInstance().dismiss(activity, MessageDialog.class);
        }
    }
}
