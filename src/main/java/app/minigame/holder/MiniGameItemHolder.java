/*
 * Binds a mini game into a row showing the game's icon, loaded with a default placeholder, and its
 * name. The name label gets a background shape color cycled by position from six color resources.
 */
package app.minigame.holder;

import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import generated.ui.binding.MiniGameColorItemBinding;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.R;

public class MiniGameItemHolder extends BaseRecyclerHolder<MiniGameBean, MiniGameColorItemBinding> {

    /**
     * Holds color resource ids, not colors; bindData resolves them with ContextCompat against the
     * current context.
     */
    private int[] colors = new int[]{
            R.color.color_mini_game_one,
            R.color.color_mini_game_two,
            R.color.color_mini_game_three,
            R.color.color_mini_game_four,
            R.color.color_mini_game_five,
            R.color.color_mini_game_six
    };

    public MiniGameItemHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(MiniGameBean miniGameBean, int i) {
        super.bindData(miniGameBean, i);
        new ImageLoader.ImageLoadRequest()
                .setContext(getContext())
                .setUrl(miniGameBean.icon)
                .setTarget(binding.icon)
                .placeholder(com.dalbera.video.R.drawable.shape_game_icon_default)
                .load();
        binding.nameText.setText(miniGameBean.name);
        // Position 7 gives 7 % 6 = 1, the second color, so the six colors repeat down the list.
        binding.nameText.setShapeColor(ContextCompat.getColor(getContext(), colors[i%colors.length]));
    }
}
