package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailPictureHolder;

/**
 * The detail tab's row of the game's pictures (view type 3).
 */
public class PictureViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailPictureHolder> {

    public PictureViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
