package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.lib.bean.BaseBean;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's row of an article about the game (view type 11); a tap opens the article.
 */
public class ArticleItemViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    public ArticleItemViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }
}
