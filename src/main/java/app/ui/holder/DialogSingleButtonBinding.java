package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * The single middle button of a dialog.
 */
public final class DialogSingleButtonBinding extends ViewBinding {
    public TextView root;
    public TextView button;

    @Override
    public DialogSingleButtonBinding bind(View view, View container, int type) {
        this.root = (TextView) (view != null ? view : container);
        // The layout is the button itself; an include may give it another id.
        this.button = this.root;
        return this;
    }

    @Override
    public DialogSingleButtonBinding inflate(LayoutInflater inflater) {
        return (DialogSingleButtonBinding) inflate(inflater, R.layout.dlg_single_button);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
