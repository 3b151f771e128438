/*
 * Binds a mini game into a simple row: the icon is loaded from the bean's icon url with a default
 * game-icon placeholder, and the name is shown as text.
 */
package app.minigame.holder;

import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import generated.ui.binding.LayoutMiniGameItemBinding;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.video.R;

public class MiniGameSimpleHolder extends BaseRecyclerHolder<MiniGameBean, LayoutMiniGameItemBinding> {

    public MiniGameSimpleHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(MiniGameBean miniGameBean, int i) {
        super.bindData(miniGameBean, i);
        new ImageLoader.ImageLoadRequest()
                .setContext(getContext())
                .setUrl(miniGameBean.icon)
                .setTarget(binding.icon)
                .placeholder(R.drawable.shape_game_icon_default)
                .load();
        binding.nameText.setText(miniGameBean.name);
    }
}
