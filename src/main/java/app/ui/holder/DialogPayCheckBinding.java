/*
 * Looks up the cancel, sure and feedback text views of the payment check dialog under a root taken
 * from the view or, failing that, the container. The three text view fields stay null until bind
 * has run.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_pay_check: cancel, sure and the payment feedback link.
 */
public final class DialogPayCheckBinding extends ViewBinding {
    public View root;
    public TextView cancel;
    public TextView sure;
    public TextView feedback;

    @Override
    public DialogPayCheckBinding bind(View view, View container, int type) {
        // If view and container are both null, the first findViewById throws a
        // NullPointerException.
        this.root = view != null ? view : container;
        this.cancel = (TextView) this.root.findViewById(R.id.pay_check_cancel);
        this.sure = (TextView) this.root.findViewById(R.id.pay_check_sure);
        this.feedback = (TextView) this.root.findViewById(R.id.pay_check_feedback);
        return this;
    }

    @Override
    public DialogPayCheckBinding inflate(LayoutInflater inflater) {
        return (DialogPayCheckBinding) inflate(inflater, R.layout.dlg_pay_check, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
