/*
 * Binds a single language row whose root is itself a TextView, loaded from dlg_language_item
 * through the base class.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds dlg_language_item: one language row, a single text view.
 */
public final class LanguageItemBinding extends ViewBinding {
    public TextView root;
    public TextView textView;

    @Override
    public LanguageItemBinding bind(View view, View container, int type) {
        this.root = (TextView) (view != null ? view : container);
        // findViewById checks the view itself first, so if the root carries the dlg_language_item
        // id, this field is the root itself.
        this.textView = (TextView) this.root.findViewById(R.id.dlg_language_item);
        return this;
    }

    @Override
    public LanguageItemBinding inflate(LayoutInflater inflater) {
        return (LanguageItemBinding) inflate(inflater, R.layout.dlg_language_item);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
