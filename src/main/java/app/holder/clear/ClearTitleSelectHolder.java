package app.holder.clear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.clear.ClearInfo;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.ClearRowBinding;
import app.ui.settings.AppClearFragment;
import app.util.FormatUtils;

/**
 * The title of a cleaner group: name, size found and a check box that selects the whole group; a
 * tap on the row opens or closes the group.
 */
public class ClearTitleSelectHolder extends BaseRecyclerHolder<ClearInfo, ClearRowBinding> {

    private AppClearFragment fragment;

    public ClearTitleSelectHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    public ClearTitleSelectHolder setFragment(AppClearFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public void updateView() {
        binding.nameText.setText(item.name);
        binding.sizeText.setText(FormatUtils.formatSize(item.size));
        binding.selectView.setSelected(item.select == 1);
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
