package app.holder.clear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.clear.ClearInfo;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.ClearRowBinding;

/**
 * The title of a cleaner group that found nothing: its name only.
 */
public class ClearTitleEmptyHolder extends BaseRecyclerHolder<ClearInfo, ClearRowBinding> {

    public ClearTitleEmptyHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateView() {
        binding.nameText.setText(item.name);
    }
}
