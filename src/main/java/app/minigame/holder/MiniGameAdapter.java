/*
 * Adapter for a plain mini game list: every view type is inflated from layout_mini_game_item and
 * bound by a MiniGameSimpleHolder.
 */
package app.minigame.holder;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

import android.content.Context;
import android.view.View;

import com.dalbera.android.bean.game.mini.MiniGameBean;

import net.playmods.joker.R;

public class MiniGameAdapter extends BaseRecyclerAdapter<MiniGameBean> {

    @Override
    public BaseRecyclerHolder createHolder(View v,int viewType) {
        // viewType is ignored, so the list has a single row style.
        return new MiniGameSimpleHolder(v,this);
    }

    @Override
    public int getLayoutId(Context context,int viewType) {
        return R.layout.layout_mini_game_item;
    }
}
