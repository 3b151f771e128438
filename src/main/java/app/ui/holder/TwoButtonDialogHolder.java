/*
 * Binds the two-button dialog footer, a DlgBtnTwoLayout holding left and right TextView buttons
 * split by a divider view. bind takes the root and looks up the three children. The inflate
 * overloads default to dlg_normal_two_btn from com.dalbera.lib.R.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbera.lib.R;
import com.dalbera.lib.widget.dlg.DlgBtnTwoLayout;

public final class TwoButtonDialogHolder extends ViewBinding {
    public DlgBtnTwoLayout dialogRoot;
    public TextView leftBtn;
    public TextView rightBtn;
    /**
     * Kept as a plain View, so the divider can be any widget type.
     */
    public View divider;

    @Override
    public TwoButtonDialogHolder bind(View newView, View container, int type) {
        dialogRoot = (DlgBtnTwoLayout) (newView != null ? newView : container);

        leftBtn = (TextView) dialogRoot.findViewById(R.id.dlg_two_btn_left);
        // Lookup order has no effect, since each findViewById searches the root on its own.
        divider = dialogRoot.findViewById(R.id.dlg_two_btn_line);
        rightBtn = (TextView) dialogRoot.findViewById(R.id.dlg_two_btn_right);
        return this;
    }

    @Override
    public TwoButtonDialogHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, R.layout.dlg_normal_two_btn);
    }

    @Override
    public TwoButtonDialogHolder inflate(LayoutInflater inflater, int layoutRes) {
        return inflate(inflater, layoutRes, null);
    }

    @Override
    public TwoButtonDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container) {
        return inflate(inflater, layoutRes, container, true);
    }

    @Override
    public TwoButtonDialogHolder inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attachToRoot) {
        View newView = inflater.inflate(layoutRes, container, attachToRoot);
        // bind ignores the 0 passed as type.
        return bind(newView, container, 0);
    }

    @Override
    public View getView() {
        return dialogRoot;
    }

    @Override
    public int getType() {
        // Always 1 for this holder.
        return 1;
    }
}
