/*
 * Shows a two-button choice dialog and passes the user's answer on. onViewInit wires the cancel
 * button to FirstButtonListener and the confirm button to SecondButtonListener, and those call
 * back onCancel or onConfirm through the click advice. Each callback tells the optional
 * ChoiceListener first and then dismisses.
 */
package settings.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.DlgChoiceRequestModsGameTypeBinding;
import settings.listener.ChoiceListener;

/**
 * 功能：mod请求子游戏选择弹窗
 */

public class DlgChoiceRequestModsGameType extends BaseDialog<DlgChoiceRequestModsGameTypeBinding> implements ChoiceListener {

    /**
     * Optional receiver of the answer; when unset, both buttons just dismiss the dialog.
     */
    private ChoiceListener listener;

    public DlgChoiceRequestModsGameType(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public DlgChoiceRequestModsGameType setListener(ChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        this.dismiss();
    }

    @Override
    public void onViewInit(View view) {
        binding.cancelButton.setOnClickListener(new FirstButtonListener(this));
        binding.confirmButton.setOnClickListener(new SecondButtonListener(this));
    }
}
