/*
 * Holds the views of the install notice dialog: bind picks the root and hands the button row to a
 * nested binding, and inflate loads dlg_install_notice through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_install_notice: the notice text over a close/confirm button layout.
 */
public final class InstallNoticeBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * Created with the holder, so it exists before bind fills it with the button row's view.
     */
    public DialogButtonLayoutBinding buttonLayout = new DialogButtonLayoutBinding();

    @Override
    public InstallNoticeBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        this.buttonLayout.bind(this.root.findViewById(R.id.dlg_install_notice_buttons));
        return this;
    }

    @Override
    public InstallNoticeBinding inflate(LayoutInflater inflater) {
        return (InstallNoticeBinding) inflate(inflater, R.layout.dlg_install_notice);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
