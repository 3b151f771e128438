package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's row of the game's tags (view type 4).
 */
public class TagsViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public TagsViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
