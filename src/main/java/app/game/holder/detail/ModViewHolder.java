package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's row of the game's mods (view type 2).
 */
public class ModViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public ModViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
