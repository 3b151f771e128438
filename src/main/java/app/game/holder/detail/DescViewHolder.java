/*
 * Fills the description row: a fixed title over the game's editor recommendation.
 */
package app.game.holder.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbera.android.bean.game.GameDetailInfoRowBean;
import com.dalbera.lib.bean.BaseBean;

import net.playmods.joker.R;

import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.game.contract.InfoContract;
import app.ui.holder.GameDetailInfoRowBinding;

/**
 * The detail tab's description row (view type 5): the editor's words on the game.
 */
public class DescViewHolder extends BaseRecyclerHolder<BaseBean, GameDetailInfoRowBinding> {

    private InfoContract infoView;

    public DescViewHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    public void setInfoView(InfoContract infoView) {
        this.infoView = infoView;
    }

    @Override
    public void updateView() {
        binding.titleView.setText(R.string.game_detail_info_desc_title);
        // The item must be a GameDetailInfoRowBean; InfoPresenter adds this row only when
        // editorRecommend is not empty, so rows it builds always have text to show here.
        binding.contentView.setText(((GameDetailInfoRowBean) item).gameDetail.getGame().editorRecommend);
    }
}
