/*
 * Adapter for the top mini games list: every view type is inflated from
 * layout_mini_game_top_game_item and bound by a MiniGameTopHolder, which styles the first three
 * positions as ranks.
 */
package app.minigame.holder;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.content.Context;
import android.view.View;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import net.playmods.joker.R;

public class MiniGameTopAdapter extends BaseRecyclerAdapter<MiniGameBean> {

    @Override
    public BaseRecyclerHolder createHolder(View v,int viewType) {
        return new MiniGameTopHolder(v,this);
    }

    @Override
    public int getLayoutId(Context context,int viewType) {
        return R.layout.layout_mini_game_top_game_item;
    }
}
