package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's row of the game's translation (view type 10).
 */
public class TranslateViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public TranslateViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
