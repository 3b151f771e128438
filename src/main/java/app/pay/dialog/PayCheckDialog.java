/*
 * A dialog whose cancel and sure views are bound through BaseDialog as close and confirm actions,
 * and whose feedback view opens the payment feedback page through PayCheckClickListener.
 */
package app.pay.dialog;

import android.content.Context;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.DialogPayCheckBinding;

/**
 * <p>
 * 支付检查对话框
 *
 */
public class PayCheckDialog extends BaseDialog<DialogPayCheckBinding> {

    public PayCheckDialog(Context context) {
        super(context);
        // setCancelable(false) is called in the constructor, before the view is built.
        setCancelable(false);
    }

    /**
     * Static accessor so that PayCheckClickListener can reach the dialog's context.
     */
    public static Context getContext(PayCheckDialog dialog) {
        return dialog.context;
    }

    @Override
    public void onViewInit(View view) {
        bindCloseView(binding.cancel);
        bindConfirmView(binding.sure);

        binding.feedback.setOnClickListener(new PayCheckClickListener(this));
    }

    @Override
    public void initStyle(View view) throws NoSuchMethodException {
        super.initStyle(view);
    }
}
