package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ui.holder.MessageDialogBinding;

import com.dalbera.lib.app.LibApplication;

public class MessageDialog extends BaseDialog<MessageDialogBinding> {



    private CharSequence message;

    // Shown even while its activity is not the one in front.
    private boolean forceShowInBg;

    public MessageDialog(Context context) {
        super(context);
        cancelable = false;
    }

    // 视图未创建时先保存内容，绑定视图时再显示
    public void setMessage(CharSequence message) {
        // Text set after binding goes straight to the view and is not stored, so a later
        // onViewInit would not reapply it.
        if (this.binding.messageView != null) {
            this.binding.messageView.setText(message);
        } else {
            this.message = message;
        }
    }

    public void setForceShowInBg(boolean forceShowInBg) {
        this.forceShowInBg = forceShowInBg;
    }

    @Override
    public void show() {
        if (!forceShowInBg && hostContext instanceof Activity && LibApplication.instance.getCurrentActivity() != hostContext) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onViewInit(View view) {
        // 内容
        if (TextUtils.isEmpty(this.message)) {
            // A null or empty message leaves the layout's own text.
            return;
        }
        this.binding.messageView.setText(message);
    }
}
