/*
 * Non-cancelable dialog that shows an invitation text inside an HTML-formatted description and
 * copies that text to the clipboard on confirm. As a ShowableDialog it can be shown in an
 * activity, report its dismissal and be told apart by tag.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import app.dialog2.BaseDialog;
import app.helper.queue.DismissCallback;
import app.helper.queue.ShowableDialog;
import app.ui.holder.InvitationCopyBinding;
import com.dalbera.lib.R;
import com.dalbera.lib.app.LibApplication;

public class InvitationCopyDialog extends BaseDialog<InvitationCopyBinding> implements ShowableDialog {
    public String text = "";

    public InvitationCopyDialog(Context context) {
        super(context);
        this.cancelable = false;
    }

    public InvitationCopyDialog setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void show(Activity activity) {
        this.showIn(activity);
    }

    @Override
    public void setDismissCallback(final DismissCallback callback) {
        // Replaces any OnDismissListener set earlier, since a Dialog holds only one.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }

    @Override
    public String getTag() {
        return InvitationCopyDialog.class.getSimpleName();
    }

    @Override
    public void onViewInit(View view) {
        // The text is formatted into the resource string first and the result parsed as HTML, so
        // markup inside the text is interpreted too.
        binding.descView.setText(Html.fromHtml(formatString(R.string.playmods_text_dlg_invitation_copy_register_desc, text)));
        bindConfirmView(binding.confirmView);
        bindCloseView(binding.closeView);
    }

    @Override
    public void onConfirm(View v) throws NoSuchMethodException {
        super.onConfirm(v);
        // Copying runs after the base confirm handling, with a null clip label.
        LibApplication.instance.copyToClipboard(this.hostContext, null, text);
    }
}
