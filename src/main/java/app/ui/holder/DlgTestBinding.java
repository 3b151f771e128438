/*
 * Keeps only the root of fragment_dlg_test and looks up no children, so bind succeeds even with a
 * null view and a null container and just leaves root null.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.lib.R;

/**
 * Binds fragment_dlg_test: an empty page under the dialogs it opens.
 */
public final class DlgTestBinding extends ViewBinding {
    public View root;

    @Override
    public DlgTestBinding bind(View view, View container, int type) {
        // The container stands in when view is null.
        this.root = view != null ? view : container;
        return this;
    }

    @Override
    public DlgTestBinding inflate(LayoutInflater inflater) {
        return (DlgTestBinding) inflate(inflater, R.layout.fragment_dlg_test, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
