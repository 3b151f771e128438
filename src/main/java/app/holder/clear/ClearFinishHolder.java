/*
 * Binds the row shown once cleaning has finished; only the item's name goes into the shared clear
 * row layout, and its size and check box are not set.
 */
package app.holder.clear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.clear.ClearInfo;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.ClearRowBinding;

/**
 * The title shown once the cleaning is done.
 */
public class ClearFinishHolder extends BaseRecyclerHolder<ClearInfo, ClearRowBinding> {

    public ClearFinishHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateView() {
        binding.nameText.setText(item.name);
    }
}
