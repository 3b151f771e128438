/*
 * Shows the discover rank list as a recycler list whose rows each inflate a horizontal rank layout
 * and are bound by DiscoverRankHolder. Once the base view is built, it sets a fixed divider
 * height, clears the horizontal divider drawable and makes the background white.
 */
package app.discover.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.holder.FragmentRecyclerBinding;

import com.dalbera.android.bean.game.discover.GameDiscoverRankBean;
import com.dalbera.video.R;

import app.discover.view.DiscoverRankView;
import app.discover.presenter.DiscoverRankPresenter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.game.holder.discover.DiscoverRankHolder;
import app.ui.fragment.RecycleLinearFragment;

public class DiscoverRankFragment extends RecycleLinearFragment<DiscoverRankPresenter, GameDiscoverRankBean, FragmentRecyclerBinding> implements DiscoverRankView {

    @Override
    public int getItemLayout(Context context, int viewType) {
        // Every view type gets this same row layout; viewType does not change the choice here or
        // in createItemHolder.
        return net.playmods.joker.R.layout.fragment_game_discover_rank_horizontal_layout;
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View v, int viewType) {
        return new DiscoverRankHolder(v, context);
    }

    @Override
    public void onViewCreated(View v, LayoutInflater inflater) {
        super.onViewCreated(v, inflater);
        // These run after super.onViewCreated, so they apply on top of the base list setup.
        recyclerView.setDividerHeight(5.0F);
        recyclerView.setHorizontalDrawable(null);
        recyclerView.setBackgroundResource(R.color.color_common_white);
    }

    @Override
    public String getPageName() {
        return "GameDiscoverRankFragment";
    }

}
