/*
 * Binds a ranked top mini game: its icon, name and a player count text. Positions 0, 1 and 2 get a
 * medal icon and background, and the rest get neither. Counts of 1000 or more are shown in
 * thousands with a K suffix.
 */
package app.minigame.holder;

import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import generated.ui.binding.LayoutMiniGameTopGameItemBinding;

import com.dalbera.android.bean.game.mini.MiniGameBean;
import com.dalbera.lib.R;

public class MiniGameTopHolder extends BaseRecyclerHolder<MiniGameBean, LayoutMiniGameTopGameItemBinding> {

    public MiniGameTopHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(MiniGameBean miniGameBean, int i) {
        super.bindData(miniGameBean, i);
        new ImageLoader.ImageLoadRequest()
                .setContext(getContext())
                .setUrl(miniGameBean.icon)
                .setTarget(binding.gameInfo.icon)
                .load();
        binding.gameInfo.nameText.setText(miniGameBean.name);
        String num = String.valueOf(miniGameBean.clickNum);
        // The float cast happens before dividing, so 1500 becomes 1.5f and shows as 1.5K; 1000
        // shows as 1.0K, while 999 stays 999.
        if (miniGameBean.clickNum >= 1000) {
            num = (float) miniGameBean.clickNum/1000 + "K";
        }
        binding.gameInfo.playerNumText.setText(getString(R.string.playmods_text_mini_player_num, num));
        // Made visible first because a recycled holder may have been hidden by a lower-ranked row.
        binding.rankIcon.setVisibility(View.VISIBLE);
        if (i == 0) {
            binding.rankIcon.setImageResource(R.drawable.icon_mini_top_games_one);
            binding.rankLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mini_top_games_bg_one, null));
        } else if (i == 1) {
            binding.rankIcon.setImageResource(R.drawable.icon_mini_top_games_two);
            binding.rankLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mini_top_games_bg_two, null));
        } else if (i == 2) {
            binding.rankIcon.setImageResource(R.drawable.icon_mini_top_games_three);
            binding.rankLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mini_top_games_bg_three, null));
        } else {
            // Clearing the background matters for the same reason: a reused row could still carry
            // a medal background.
            binding.rankIcon.setVisibility(View.GONE);
            binding.rankLayout.setBackground(null);
        }
    }
}
