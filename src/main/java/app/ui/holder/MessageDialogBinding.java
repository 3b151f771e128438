/*
 * Binds the message dialog's single text line under its root; inflate loads dlg_message through
 * the base class and casts the result back to this type.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_message: one message line.
 */
public final class MessageDialogBinding extends ViewBinding {
    public LinearLayout root;
    public TextView messageView;

    @Override
    public MessageDialogBinding bind(View view, View container, int type) {
        // Uses the container when view is null; the root must be a LinearLayout.
        this.root = (LinearLayout) (view != null ? view : container);
        this.messageView = (TextView) this.root.findViewById(R.id.dlg_message_text);
        return this;
    }

    @Override
    public MessageDialogBinding inflate(LayoutInflater inflater) {
        return (MessageDialogBinding) inflate(inflater, R.layout.dlg_message);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
