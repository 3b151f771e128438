package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * The two-button bar of a dialog: first and second button in one container.
 */
public final class DialogButtonBarBinding extends ViewBinding {
    public LinearLayout root;
    public LinearLayout container;
    public TextView firstButton;
    public TextView secondButton;

    @Override
    public DialogButtonBarBinding bind(View view, View container, int type) {
        this.root = (LinearLayout) (view != null ? view : container);
        // The bar is the layout itself; an include may give it another id.
        this.container = this.root;
        this.firstButton = (TextView) this.root.findViewById(R.id.dlg_button_bar_first);
        this.secondButton = (TextView) this.root.findViewById(R.id.dlg_button_bar_second);
        return this;
    }

    @Override
    public DialogButtonBarBinding inflate(LayoutInflater inflater) {
        return (DialogButtonBarBinding) inflate(inflater, R.layout.dlg_button_bar);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
