package settings.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.setting.LanguageBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.LanguageItemBinding;
import settings.view.LanguageSetView;

/**
 * One language row: its name, selected when it is the app's current language.
 */
public class LanguageHolder extends BaseRecyclerHolder<LanguageBean, LanguageItemBinding> {

    private LanguageSetView view;

    public LanguageHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    /**
     * The list that is told of clicks on the row and knows the current language.
     */
    public void setItemListener(LanguageSetView view) {
        this.view = view;
        setOnItemClickListener(view);
    }

    @Override
    public void updateView() {
        binding.textView.setText(item.text);
        itemView.setSelected(view != null && view.isSearchMatch(item.lang));
    }
}
