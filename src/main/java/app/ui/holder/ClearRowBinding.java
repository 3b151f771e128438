package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbera.lib.R;

/**
 * Binds the cleaner's rows (fragment_app_clear_title_no_select, _title_has_select, _content_item,
 * _finish_title): a name, a size and, on the rows that can be selected, a check box.
 */
public final class ClearRowBinding extends ViewBinding {
    public View root;
    public TextView nameText;
    public TextView sizeText;
    public View selectView;

    @Override
    public ClearRowBinding bind(View view, View container, int type) {
        this.root = view != null ? view : container;
        this.nameText = (TextView) this.root.findViewById(R.id.app_clear_row_name);
        this.sizeText = (TextView) this.root.findViewById(R.id.app_clear_row_size);
        this.selectView = this.root.findViewById(R.id.app_clear_row_select);
        return this;
    }

    @Override
    public ClearRowBinding inflate(LayoutInflater inflater) {
        return (ClearRowBinding) inflate(inflater, R.layout.fragment_app_clear_content_item, null, false);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
