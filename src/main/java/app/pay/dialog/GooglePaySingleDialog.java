/*
 * Shows a dialog with an icon, a message and one button, configured through chained setters. The
 * setters must run before onViewInit reads their values. onViewInit applies only the values that
 * were set, meaning positive resource ids and a non-empty message, and otherwise keeps the layout
 * defaults. The button gets a GooglePaySingleClickListener, which dismisses the dialog and then
 * calls the listener set through setClickListener.
 */
package app.pay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog2.BaseDialog;
import app.ui.holder.DialogGooglePaySingleBinding;

import com.dalbera.plugin.lib.pay.R;

/**
 * <p>
 * Google支付单按钮Dialog
 *
 */
public class GooglePaySingleDialog extends BaseDialog<DialogGooglePaySingleBinding> {

    private int iconResId;
    private String message;
    private int buttonTextResId;
    private View.OnClickListener clickListener;

    public GooglePaySingleDialog(Context context) {
        super(context);
    }

    /**
     * Static accessor that lets GooglePaySingleClickListener reach the private listener. It
     * returns null when setClickListener was never called.
     */
    public static View.OnClickListener getClickListener(GooglePaySingleDialog dialog) {
        return dialog.clickListener;
    }

    public GooglePaySingleDialog setButtonTextResId(int buttonTextResId) {
        this.buttonTextResId = buttonTextResId;
        return this;
    }

    public GooglePaySingleDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    /**
     * Resolves the string immediately through context, so context must be available at call time.
     * A later setMessage or setMessageRes call overwrites the message.
     */
    public GooglePaySingleDialog setMessageRes(int resId) {
        this.message = context.getResources().getString(resId);
        return this;
    }

    public GooglePaySingleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public GooglePaySingleDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onViewInit(View view) {
        if (iconResId > 0) {
            // This one icon gets a fixed 862 by 330 ratio and hides the title. Other icons keep
            // the layout's ratio and title.
            if (iconResId == R.drawable.icon_google_pay_system_is_upgrade) {
                binding.icon.setRatio_x(862);
                binding.icon.setRatio_y(330);
                binding.title.setVisibility(View.GONE);
            }
            binding.icon.setImageResource(iconResId);
        }
        if (!TextUtils.isEmpty(message)) {
            binding.message.setText(message);
        }
        if (buttonTextResId > 0) {
            binding.button.setText(buttonTextResId);
        }
        binding.button.setOnClickListener(new GooglePaySingleClickListener(this));
    }
}
