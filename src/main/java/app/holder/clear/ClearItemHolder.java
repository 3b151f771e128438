/*
 * Binds one item the cleaner found to a row: its name, its size formatted by FormatUtils, and a
 * check box marked while the item is in the selected collection. Both the box and the row hand the
 * item to the fragment, which decides what a selection change or a row click does. The setters
 * must run before updateView, because updateView reads selectedItems and the listeners call
 * fragment.
 */
package app.holder.clear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.clear.ClearInfo;

import java.util.Collection;
import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.ClearRowBinding;
import app.ui.settings.AppClearFragment;
import app.util.FormatUtils;

/**
 * One thing the cleaner found: name, size and its check box, checked while it is among the
 * presenter's selected items (the presenter's lists, shared with every row).
 */
public class ClearItemHolder extends BaseRecyclerHolder<ClearInfo, ClearRowBinding> {

    private List<ClearInfo> clearItems;
    private Collection<ClearInfo> selectedItems;
    private AppClearFragment fragment;

    public ClearItemHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public ClearItemHolder setClearItems(List<ClearInfo> clearItems) {
        this.clearItems = clearItems;
        return this;
    }

    public ClearItemHolder setSelectedItems(Collection<ClearInfo> selectedItems) {
        this.selectedItems = selectedItems;
        return this;
    }

    public ClearItemHolder setFragment(AppClearFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public void updateView() {
        binding.nameText.setText(item.name);
        binding.sizeText.setText(FormatUtils.formatSize(item.size));
        // The mark is computed again on each bind, so after the fragment changes the selection the
        // row must be rebound before it shows the change.
        binding.selectView.setSelected(selectedItems.contains(item));
        binding.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemSelectChanged(item);
            }
        });
    }

    @Override
    public void onClick(View v) {
        fragment.onClearItemClick(item, position);
    }
}
