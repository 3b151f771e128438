/*
 * Holds the language picker dialog's root, the layout that holds the language rows, and the close
 * and confirm views, all found once in bind.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbera.lib.R;

/**
 * Binds dlg_language: the list of language rows with close and confirm views.
 */
public final class LanguageDialogBinding extends ViewBinding {
    public LinearLayout root;
    /**
     * Typed as LinearLayout, so the view with id dlg_language_list must be one or bind throws on
     * the cast.
     */
    public LinearLayout languageLayout;
    public View closeView;
    public View confirmView;

    @Override
    public LanguageDialogBinding bind(View view, View container, int type) {
        // The root falls back to the container when no view is passed.
        this.root = (LinearLayout) (view != null ? view : container);
        this.languageLayout = (LinearLayout) this.root.findViewById(R.id.dlg_language_list);
        this.closeView = this.root.findViewById(R.id.dlg_language_close);
        this.confirmView = this.root.findViewById(R.id.dlg_language_confirm);
        return this;
    }

    @Override
    public LanguageDialogBinding inflate(LayoutInflater inflater) {
        return (LanguageDialogBinding) inflate(inflater, R.layout.dlg_language);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
