/*
 * Binds the notice dialog: bind fills the title, message and check views, then hands the two
 * button bars to nested bindings that exist from construction, and inflate loads dlg_notice
 * through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_notice: title, message, check toggle, and the two-button and single-button bars.
 */
public final class NoticeDialogBinding extends ViewBinding {
    public LinearLayout root;
    public TextView titleView;
    public TextView messageView;
    public View checkView;
    /**
     * Both bar bindings are created with the holder, so they exist even before bind runs.
     */
    public DialogButtonBarBinding buttonBar = new DialogButtonBarBinding();
    public DialogSingleButtonBinding singleButtonBar = new DialogSingleButtonBinding();

    @Override
    public NoticeDialogBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        this.titleView = (TextView) this.root.findViewById(R.id.dlg_notice_title);
        this.messageView = (TextView) this.root.findViewById(R.id.dlg_notice_message);
        this.checkView = this.root.findViewById(R.id.dlg_notice_check);
        // Each nested bind gets only the bar's own view, so an id missing from the layout passes
        // null to it.
        this.buttonBar.bind(this.root.findViewById(R.id.dlg_notice_button_bar));
        this.singleButtonBar.bind(this.root.findViewById(R.id.dlg_notice_single_button));
        return this;
    }

    @Override
    public NoticeDialogBinding inflate(LayoutInflater inflater) {
        return (NoticeDialogBinding) inflate(inflater, R.layout.dlg_notice);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
