/*
 * Base for screens that only show an install notice dialog. initData shows a non-cancelable
 * InstallNoticeDialog whose confirm and cancel buttons call onConfirmClick and onCancelClick. By
 * default both handlers dismiss the dialog and finish the activity. Subclasses override those
 * handlers, and getConfirmText and getCancelText, to change the behaviour and the button labels.
 */
package app.ui.settings;

import android.view.View;

import app.dialog.InstallNoticeDialog;
import app.dialog2.BaseDialog;
import app.listener.DialogClickListener;
import app.ui.fragment.PresenterFragment;
import app.ui.holder.InstallNoticeBinding;
import app.ui.presenter.BasePresenter;
import app.util.DialogManager;

public abstract class NoticeBaseFragment<Presenter extends BasePresenter> extends PresenterFragment<Presenter> {
    public void onCancelClick(View view, BaseDialog dialog) {
        // Dismisses before finishing so the dialog is not left showing on an activity that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }

    public void onConfirmClick(View view, BaseDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void initData() {
        BaseDialog<InstallNoticeBinding> dialog = new InstallNoticeDialog(activity);
        // The listeners forward to the overridable handlers, so a subclass changes button
        // behaviour without touching the dialog setup.
        dialog.setConfirmListener(new DialogClickListener() {
            @Override
            public void onClick(View view, BaseDialog dialog) {
                onConfirmClick(view, dialog);
            }
        });
        dialog.setCancelListener(new DialogClickListener() {
            @Override
            public void onClick(View view, BaseDialog dialog) {
                onCancelClick(view, dialog);
            }
        });
        dialog.setCancelable(false);
        DialogManager.getInstance().show(activity, dialog);
        // The labels are set after show, from the getters that subclasses override.
        dialog.binding.buttonLayout.confirmButton.setText(getConfirmText());
        dialog.binding.buttonLayout.closeButton.setText(getCancelText());
    }

    public CharSequence getConfirmText() {
        return "";
    }

    public CharSequence getCancelText() {
        return "";
    }

    @Override
    public String getPageName() {
        return "NoticeFragment";
    }

    @Override
    public int getPageType() {
        return 0;
    }

}
