package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * A detail tab row of a type the tab does not know, in the article card's layout.
 */
public class FallbackViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public FallbackViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
